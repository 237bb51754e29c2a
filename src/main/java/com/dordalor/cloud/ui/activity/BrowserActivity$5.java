/*
 * Confirms a finished new-folder task with a toast naming the folder taken from the dialog, then
 * redraws the repos list when the activity is on position 0.
 */
package com.dordalor.cloud.ui.activity;

import com.dordalor.cloud.ui.ToastUtils;
import com.dordalor.cloud.ui.dialog.NewDirDialog;
import com.dordalor.cloud.ui.dialog.TaskDialog;
import com.dordalor.cloud.ui.fragment.ReposFragment;

public class BrowserActivity$5 extends TaskDialog.TaskDialogListener {
    public static final long serialVersionUID = 0L;
    /* synthetic */ public final BrowserActivity this$0;
    public final /* synthetic */ NewDirDialog val$dialog;
    
    public BrowserActivity$5(final BrowserActivity this$0, final NewDirDialog val$dialog) {
        this.this$0 = this$0;
        this.val$dialog = val$dialog;
    }
    
    @Override
    public void onTaskSuccess() {
        // The dialog is held from construction, so the name typed into it can still be read after
        // the task has run; the message is a literal string, not a string resource.
        ToastUtils.show(this.this$0, "Sucessfully created folder " + this.val$dialog.getNewDirName());
        final ReposFragment fragment = this.this$0.getReposFragment();
        // The list is refreshed only when getCurrentPosition reads 0 and the repos fragment exists.
        if (BrowserActivity.getCurrentPosition(this.this$0) == 0 && fragment != null) {
            fragment.refreshView();
        }
    }
}
