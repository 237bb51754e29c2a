/*
 * Reports the end of a copy or move task: the activity's copy/move context picks the toast text,
 * and only a move goes on to a list refresh.
 */
package com.dordalor.cloud.ui.activity;

import com.dordalor.cloud.R;
import com.dordalor.cloud.ui.ToastUtils;
import com.dordalor.cloud.ui.dialog.TaskDialog;
import com.dordalor.cloud.ui.fragment.ReposFragment;

public class BrowserActivity$12 extends TaskDialog.TaskDialogListener {
    public static final long serialVersionUID = 0L;
    /* synthetic */ public final BrowserActivity this$0;
    
    public BrowserActivity$12(final BrowserActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onTaskSuccess() {
        // The context is read when the task succeeds, not when this listener was built, so isCopy
        // reflects the activity's state at that moment; false shows the move message.
        ToastUtils.show(this.this$0, BrowserActivity.getCopyMoveContext(this.this$0).isCopy() ? R.string.copy_successfully : R.string.move_successfully);
        // Only a move refreshes the list, and only when getCurrentPosition reads 0 and the repos
        // fragment exists.
        if (BrowserActivity.getCopyMoveContext(this.this$0).isMove()) {
            final ReposFragment fragment = this.this$0.getReposFragment();
            if (BrowserActivity.getCurrentPosition(this.this$0) == 0 && fragment != null) {
                fragment.refreshView();
            }
        }
    }
}
