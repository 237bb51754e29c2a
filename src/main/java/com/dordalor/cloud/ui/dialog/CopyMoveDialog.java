/*
 * Confirms a copy or move of one path: the title names the source and the destination, and OK runs
 * the operation through TaskDialog's background task.
 */
package com.dordalor.cloud.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.dordalor.cloud.R;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.ps.SeafException;
import com.dordalor.cloud.ui.CopyMoveContext;

/**
 * Confirms a copy or move into the chosen folder, and does it on OK.
 */
public class CopyMoveDialog extends TaskDialog {
    private CopyMoveContext ctx;
    private Account account;
    private String dstName;

    public void init(CopyMoveContext ctx, String dstName, Account account) {
        this.ctx = ctx;
        this.dstName = dstName;
        this.account = account;
    }

    @Override
    protected String getTitle() {
        // The destination shown is dstName with dstDir appended directly, and the context picks
        // between the copy string and the move string.
        return getString(ctx.isCopy() ? R.string.copy_what : R.string.move_what, ctx.srcPath, dstName + ctx.dstDir);
    }

    @Override
    protected View createDialogContentView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected void runTask() throws SeafException {
        // The same DataManager call serves both cases; only the isMove flag passed to it differs.
        new DataManager(account).copyMove(ctx.isMove(), ctx.srcRepoID, ctx.srcPath, ctx.dstRepoID, ctx.dstDir);
    }
}
