/*
 * Copies a fetched share link to the clipboard and confirms it with a toast; the
 * GetShareLinkDialog that fetched the link is held so its result can be read once the task
 * succeeds.
 */
package com.dordalor.cloud.ui.activity;

import android.content.Context;
import android.text.ClipboardManager;

import com.dordalor.cloud.R;
import com.dordalor.cloud.ui.ToastUtils;
import com.dordalor.cloud.ui.dialog.GetShareLinkDialog;
import com.dordalor.cloud.ui.dialog.TaskDialog;

public class BrowserActivity$9$1 extends TaskDialog.TaskDialogListener {
    public static final long serialVersionUID = 0L;
    /* synthetic */ public final BrowserActivity$9 this$1;
    public final /* synthetic */ GetShareLinkDialog val$gdialog;
    
    public BrowserActivity$9$1(final BrowserActivity$9 this$1, final GetShareLinkDialog val$gdialog) {
        this.this$1 = this$1;
        this.val$gdialog = val$gdialog;
    }
    
    @Override
    public void onTaskSuccess() {
        // The clipboard service comes from the activity, reached through this$1, the app-choice
        // listener that created this one.
        final ClipboardManager clipboard = (ClipboardManager)this.this$1.this$0.getSystemService(Context.CLIPBOARD_SERVICE);
        // android.text.ClipboardManager is the older clipboard API, whose setText stores the link
        // as plain text.
        clipboard.setText(this.val$gdialog.getLink());
        ToastUtils.show(this.this$1.this$0, R.string.share_link_copied_to_clipboard);
    }
}
