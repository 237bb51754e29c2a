package com.dordalor.cloud.ui.activity;

import com.dordalor.cloud.ui.dialog.TaskDialog;

/**
 * After its task dialog succeeds, calls refresh (not refreshView) on the activity's repos
 * fragment, whatever the current position.
 */
public class BrowserActivity$3 extends TaskDialog.TaskDialogListener {
    public static final long serialVersionUID = 0L;
    /* synthetic */ public final BrowserActivity this$0;
    
    public BrowserActivity$3(final BrowserActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onTaskSuccess() {
        this.this$0.getReposFragment().refresh();
    }
}
