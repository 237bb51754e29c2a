/*
 * After the share-link task succeeds, puts the link into the outer listener's share intent and
 * starts it, opening the app picked earlier.
 */
package com.dordalor.cloud.ui.activity;

import android.content.Intent;

import com.dordalor.cloud.ui.dialog.GetShareLinkDialog;
import com.dordalor.cloud.ui.dialog.TaskDialog;

public class BrowserActivity$9$2 extends TaskDialog.TaskDialogListener {
    public static final long serialVersionUID = 0L;
    /* synthetic */ public final BrowserActivity$9 this$1;
    public final /* synthetic */ GetShareLinkDialog val$gdialog;
    
    public BrowserActivity$9$2(final BrowserActivity$9 this$1, final GetShareLinkDialog val$gdialog) {
        this.this$1 = this$1;
        this.val$gdialog = val$gdialog;
    }
    
    @Override
    public void onTaskSuccess() {
        // The outer listener has already pointed this intent at the chosen app with setClassName,
        // so adding EXTRA_TEXT here sends the link to that app alone.
        this.this$1.val$shareIntent.putExtra(Intent.EXTRA_TEXT, this.val$gdialog.getLink());
        this.this$1.this$0.startActivity(this.this$1.val$shareIntent);
    }
}
