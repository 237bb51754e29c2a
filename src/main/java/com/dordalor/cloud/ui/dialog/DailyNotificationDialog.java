/*
 * A dialog with one checkbox that sets a repo's daily notification on or off and sends the choice
 * to the server when OK is pressed.
 */
package com.dordalor.cloud.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.dordalor.cloud.R;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.data.SeafRepo;
import com.dordalor.cloud.ps.SeafException;

/**
 * Turns a repo's daily notification on or off.
 */
public class DailyNotificationDialog extends TaskDialog {
    private SeafRepo repo;
    private Account account;
    private CheckBox checkBox;
    private boolean on;

    public void init(SeafRepo repo, Account account) {
        this.repo = repo;
        this.account = account;
    }

    @Override
    protected String getTitle() {
        return repo.name;
    }

    @Override
    protected View createDialogContentView(LayoutInflater inflater) {
        checkBox = new CheckBox(getActivity());
        checkBox.setText(R.string.daily_notification);
        // The box starts at the repo's current setting, so pressing OK without touching it resends
        // the same value.
        checkBox.setChecked(repo.daily);
        return checkBox;
    }

    @Override
    protected String validateInput() {
        // The checkbox is read here on the UI thread and kept in on, because runTask runs in the
        // background. Returning null means the input never blocks the task.
        on = checkBox.isChecked();
        return null;
    }

    @Override
    protected void runTask() throws SeafException {
        new DataManager(account).setDailyNotification(repo.id, on);
    }
}
