/*
 * Handles a pick in a two-item dialog by downloading the directory the navigation context
 * currently shows, passing false for the first item and true for the second.
 */
package com.dordalor.cloud.ui.activity;

import android.content.DialogInterface;

public class BrowserActivity$4 implements DialogInterface.OnClickListener {
    public static final long serialVersionUID = 0L;
    /* synthetic */ public final BrowserActivity this$0;
    
    public BrowserActivity$4(final BrowserActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Any other value of which, such as a negative button code, does nothing.
        if (which == 0) {
            this.this$0.downloadDir(this.this$0.navContext.getDirPath(), false);
        }
        else if (which == 1) {
            this.this$0.downloadDir(this.this$0.navContext.getDirPath(), true);
        }
    }
}
