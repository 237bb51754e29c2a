/*
 * Listens to a file fetch: it launches the intent it was given once the fetch succeeds, does
 * nothing on failure, and releases the activity's reference to the fetch dialog when that dialog
 * is dismissed.
 */
package com.dordalor.cloud.ui.activity;

import android.content.Intent;

import com.dordalor.cloud.ps.SeafException;
import com.dordalor.cloud.ui.dialog.FetchFileDialog;

public class BrowserActivity$8 implements FetchFileDialog.FetchFileListener {
    public static final long serialVersionUID = 0L;
    /* synthetic */ public final BrowserActivity this$0;
    public final /* synthetic */ Intent val$intent;
    
    public BrowserActivity$8(final BrowserActivity this$0, final Intent val$intent) {
        this.this$0 = this$0;
        this.val$intent = val$intent;
    }
    
    @Override
    public void onSuccess() {
        this.this$0.startActivity(this.val$intent);
    }
    
    @Override
    public void onFailure(final SeafException err) {
    }
    
    @Override
    public void onDismiss() {
        // Clearing fetchFileDialog means the activity stops referring to a dialog that has already
        // closed.
        this.this$0.fetchFileDialog = null;
    }
}
