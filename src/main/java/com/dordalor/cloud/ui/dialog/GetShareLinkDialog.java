/*
 * Fetches a share link for a file or folder as soon as the dialog shows, with no OK press; the
 * caller reads the result with getLink after success.
 */
package com.dordalor.cloud.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.dordalor.cloud.R;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.ps.SeafException;

/**
 * Asks the server for a share link of a file or folder as soon as it shows.
 */
public class GetShareLinkDialog extends TaskDialog {
    private String repoID;
    private String path;
    private boolean isdir;
    private Account account;
    private String link;

    public void init(String repoID, String path, boolean isdir, Account account) {
        this.repoID = repoID;
        this.path = path;
        this.isdir = isdir;
        this.account = account;
    }

    public String getLink() {
        // Null until runTask has succeeded.
        return link;
    }

    @Override
    protected String getTitle() {
        return getString(isdir ? R.string.share_folder : R.string.share_file, path);
    }

    @Override
    protected View createDialogContentView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected boolean executeTaskImmediately() {
        return true;
    }

    @Override
    protected void runTask() throws SeafException {
        // Set on the background thread, so read it only after onTaskSuccess.
        link = new DataManager(account).getShareLink(repoID, path);
    }
}
