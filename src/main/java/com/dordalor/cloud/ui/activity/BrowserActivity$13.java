/*
 * When its task dialog succeeds, queues a download on the activity's transfer service with the
 * repo name, repo ID and path captured when this listener was made.
 */
package com.dordalor.cloud.ui.activity;

import com.dordalor.cloud.ui.dialog.TaskDialog;

public class BrowserActivity$13 extends TaskDialog.TaskDialogListener {
    public static final long serialVersionUID = 0L;
    /* synthetic */ public final BrowserActivity this$0;
    public final /* synthetic */ String val$repoName;
    public final /* synthetic */ String val$repoID;
    public final /* synthetic */ String val$path;
    
    public BrowserActivity$13(final BrowserActivity this$0, final String val$repoName, final String val$repoID, final String val$path) {
        this.this$0 = this$0;
        this.val$repoName = val$repoName;
        this.val$repoID = val$repoID;
        this.val$path = val$path;
    }
    
    @Override
    public void onTaskSuccess() {
        // txService is read from the activity at success time; it is the field the transfer
        // service connection sets on bind and sets to null on disconnect.
        this.this$0.txService.addDownloadTask(this.this$0.getAccount(), this.val$repoName, this.val$repoID, this.val$path);
    }
}
