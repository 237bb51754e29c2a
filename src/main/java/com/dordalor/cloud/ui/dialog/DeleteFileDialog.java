/*
 * A confirmation-only dialog: the title names the path, there is no extra view, and OK deletes
 * that path through TaskDialog's background task.
 */
package com.dordalor.cloud.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.dordalor.cloud.R;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.ps.SeafException;

/**
 * Asks whether to delete a file or folder, and deletes it on OK.
 */
public class DeleteFileDialog extends TaskDialog {
    private String repoID;
    private String path;
    private Account account;

    public void init(String repoID, String path, Account account) {
        this.repoID = repoID;
        this.path = path;
        this.account = account;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.delete_what, path);
    }

    @Override
    protected View createDialogContentView(LayoutInflater inflater) {
        // Null adds no view, so the dialog shows only the title and the shared task layout.
        return null;
    }

    @Override
    protected void runTask() throws SeafException {
        new DataManager(account).delete(repoID, path);
    }
}
