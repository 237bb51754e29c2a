package com.dordalor.cloud.ui.activity;

import com.dordalor.cloud.R;
import com.dordalor.cloud.ui.ToastUtils;
import com.dordalor.cloud.ui.dialog.TaskDialog;
import com.dordalor.cloud.ui.fragment.ReposFragment;

public class BrowserActivity$11 extends TaskDialog.TaskDialogListener {
    public static final long serialVersionUID = 0L;
    /* synthetic */ public final BrowserActivity this$0;
    
    public BrowserActivity$11(final BrowserActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onTaskSuccess() {
        ToastUtils.show(this.this$0, R.string.done);
        final ReposFragment fragment = this.this$0.getReposFragment();
        // The list is refreshed only when getCurrentPosition reads 0 and the repos fragment is
        // non-null; otherwise just the toast shows.
        if (BrowserActivity.getCurrentPosition(this.this$0) == 0 && fragment != null) {
            fragment.refreshView();
        }
    }
}
