/*
 * Asks for the password of a repo and sends it through DataManager.setPassword when OK is pressed;
 * a failure stays in the dialog through TaskDialog.
 */
package com.dordalor.cloud.ui.dialog;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dordalor.cloud.R;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.ps.SeafException;

/**
 * Asks the password of an encrypted repo; success unlocks the repo.
 */
public class PasswordDialog extends TaskDialog {
    private String repoID;
    private String repoName;
    private Account account;
    private EditText passwordText;
    private String password;

    public void init(String repoID, String repoName, Account account) {
        this.repoID = repoID;
        this.repoName = repoName;
        this.account = account;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.password_for, repoName);
    }

    @Override
    protected View createDialogContentView(LayoutInflater inflater) {
        passwordText = (EditText) inflater.inflate(R.layout.dialog_edit, null);
        // The password variation masks the typed characters.
        passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordText.setHint(R.string.password);
        return passwordText;
    }

    @Override
    protected String validateInput() {
        // Unlike the folder name, the password is not trimmed, so leading and trailing spaces are
        // kept as typed; only a fully empty entry is rejected before the task runs.
        password = passwordText.getText().toString();
        return password.length() == 0 ? getString(R.string.password_empty) : null;
    }

    @Override
    protected void runTask() throws SeafException {
        new DataManager(account).setPassword(repoID, password);
    }
}
