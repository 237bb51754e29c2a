/*
 * Asks for a name and creates a folder with that name under parentDir in the repo. The fields are
 * protected so that NewFileDialog can reuse the same input and validation while creating a file
 * instead.
 */
package com.dordalor.cloud.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dordalor.cloud.R;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.ps.SeafException;

/**
 * Asks a name and creates a folder of that name.
 */
public class NewDirDialog extends TaskDialog {
    protected String repoID;
    protected String parentDir;
    protected Account account;
    protected String name;
    private EditText nameText;

    public void init(String repoID, String parentDir, Account account) {
        this.repoID = repoID;
        this.parentDir = parentDir;
        this.account = account;
    }

    public String getNewDirName() {
        // The trimmed name from the last validation; null before OK is pressed.
        return name;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.new_folder);
    }

    @Override
    protected View createDialogContentView(LayoutInflater inflater) {
        nameText = (EditText) inflater.inflate(R.layout.dialog_edit, null);
        nameText.setHint(R.string.name);
        return nameText;
    }

    @Override
    protected String validateInput() {
        name = nameText.getText().toString().trim();
        // Surrounding spaces are dropped, so a name of only spaces counts as empty: the error
        // shows and no folder is created.
        return name.length() == 0 ? getString(R.string.name_empty) : null;
    }

    @Override
    protected void runTask() throws SeafException {
        new DataManager(account).createDir(repoID, parentDir, name);
    }
}
