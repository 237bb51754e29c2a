/*
 * Shows one list dialog whose rows are the custom actions first and then the apps, and reports the
 * tapped row to the listener. init must supply the title, both lists and the listener before the
 * dialog is created, because onCreateDialog walks both lists.
 */
package com.dordalor.cloud.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the app's own custom actions followed by the apps that can take an intent.
 */
public class AppChoiceDialog extends DialogFragment {
    public interface OnItemSelectedListener {
        void onCustomActionSelected(CustomAction action);

        void onAppSelected(ResolveInfo appInfo);
    }

    public static class CustomAction {
        public final int id;
        public final String description;

        public CustomAction(int id, String description) {
            this.id = id;
            this.description = description;
        }
    }

    private String title;
    private List<ResolveInfo> apps;
    private List<CustomAction> customActions;
    private OnItemSelectedListener listener;

    public void init(String title, List<ResolveInfo> apps, List<CustomAction> customActions, OnItemSelectedListener listener) {
        this.title = title;
        this.apps = apps;
        this.customActions = customActions;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<CharSequence> labels = new ArrayList<CharSequence>();
        for (CustomAction action : customActions) labels.add(action.description);
        // App labels come from the package manager, so each row shows the app's own name.
        for (ResolveInfo app : apps) labels.add(app.loadLabel(getActivity().getPackageManager()));
        return new AlertDialog.Builder(getActivity()).setTitle(title)
                .setItems(labels.toArray(new CharSequence[0]), new Click()).create();
    }

    private class Click implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            // The row index is split at the custom-action count. Example: with 2 actions and 3
            // apps the rows are 0–4; which 1 is the second action, and which 3 is apps.get(3 − 2),
            // the second app.
            if (which < customActions.size()) listener.onCustomActionSelected(customActions.get(which));
            else listener.onAppSelected(apps.get(which - customActions.size()));
        }
    }
}
