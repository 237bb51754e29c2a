/*
 * A base dialog that runs one server call for its subclass. onCreateDialog puts the subclass's
 * view into the shared layout, and onStart takes over the OK button. OK, or an immediate start,
 * goes to execute, which validates, shows progress and starts a Runner. The Runner calls runTask
 * in the background; back on the UI thread it either dismisses and reports success, or shows the
 * error, re-enables OK and reports failure. The running flag keeps a second run from starting
 * while one is under way.
 */
package com.dordalor.cloud.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordalor.cloud.R;
import com.dordalor.cloud.ps.SeafException;

/**
 * A dialog that runs one server task: OK checks the input and runs the task in the background,
 * success dismisses it, failure shows the error; the listener hears of each outcome.
 */
public abstract class TaskDialog extends DialogFragment {
    public static class TaskDialogListener {
        public void onTaskSuccess() {
        }

        public void onTaskFailed(SeafException e) {
        }

        public void onTaskCancelled() {
        }
    }

    /**
     * A no-op listener by default, so calls on it need no null check.
     */
    private TaskDialogListener listener = new TaskDialogListener();
    private TextView errorText;
    private TextView progressText;
    private boolean running;

    public void setTaskDialogListener(TaskDialogListener listener) {
        this.listener = listener;
    }

    protected abstract String getTitle();

    /** The dialog's own views, or null for none. */
    protected abstract View createDialogContentView(LayoutInflater inflater);

    /** Null when the input is fine, else the message to show. */
    protected String validateInput() {
        return null;
    }

    /** Runs on a background thread. */
    protected abstract void runTask() throws SeafException;

    protected boolean executeTaskImmediately() {
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_task, null);
        View content = createDialogContentView(inflater);
        if (content != null) ((ViewGroup) view.findViewById(R.id.content)).addView(content);
        errorText = (TextView) view.findViewById(R.id.error_text);
        progressText = (TextView) view.findViewById(R.id.progress_text);
        Buttons buttons = new Buttons();
        // OK gets no listener here. onStart attaches one directly to the button, which replaces
        // AlertDialog's own handler, so OK no longer closes the dialog and it can stay open for
        // progress and errors.
        return new AlertDialog.Builder(getActivity()).setTitle(getTitle()).setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, buttons).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new Buttons());
        // The auto-start skips a run that is already going and a shown error, so after an
        // immediate task fails, showing the dialog again does not retry it; OK does.
        if (executeTaskImmediately() && !running && errorText.getVisibility() != View.VISIBLE) execute();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back or a tap outside cancels through here, while the Cancel button reports through
        // Buttons, so each route reaches onTaskCancelled once.
        listener.onTaskCancelled();
    }

    private void execute() {
        String error = validateInput();
        // A validation message stops here; running stays false, so OK can be pressed again once
        // the input is corrected.
        if (error != null) {
            showError(error);
            return;
        }
        running = true;
        errorText.setVisibility(View.GONE);
        progressText.setVisibility(View.VISIBLE);
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        new Runner().execute();
    }

    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    private class Buttons implements View.OnClickListener, DialogInterface.OnClickListener {
        public void onClick(View v) {
            if (!running) execute();
        }

        public void onClick(DialogInterface dialog, int which) {
            listener.onTaskCancelled();
        }
    }

    private class Runner extends AsyncTask<Void, Void, SeafException> {
        @Override
        protected SeafException doInBackground(Void... params) {
            try {
                runTask();
                return null;
            } catch (SeafException e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(SeafException err) {
            running = false;
            // If the dialog has gone meanwhile, the views and the listener are left alone.
            if (getDialog() == null) return;
            progressText.setVisibility(View.GONE);
            if (err == null) {
                dismiss();
                listener.onTaskSuccess();
            } else {
                showError(err.getMessage());
                ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                listener.onTaskFailed(err);
            }
        }
    }
}
