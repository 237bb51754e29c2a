/*
 * Connects the activity to the transfer service. On bind it stores the service in txService and
 * moves every entry of the activity's pending-upload list onto the service's upload queue. On
 * disconnect it sets txService back to null.
 */
package com.dordalor.cloud.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.dordalor.cloud.transfer.PendingUploadInfo;
import com.dordalor.cloud.transfer.TransferService;

/**
 * used to bind to transfer service
 * 
 */
public class BrowserActivity$2 implements ServiceConnection {
    public static final long serialVersionUID = 0L;
    /* synthetic */ public final BrowserActivity this$0;
    
    public BrowserActivity$2(final BrowserActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onServiceConnected(final ComponentName className, final IBinder service) {
        final TransferService.TransferBinder binder = (TransferService.TransferBinder)service;
        this.this$0.txService = binder.getService();
        Log.d("BrowserActivity", "bind TransferService");
        // Every pending upload from getPendingUploads is queued on the newly bound service.
        for (final PendingUploadInfo info : BrowserActivity.getPendingUploads(this.this$0)) {
            this.this$0.txService.addTaskToUploadQue(this.this$0.getAccount(), info.repoID, info.repoName, info.targetDir, info.localFilePath, info.isUpdate, info.isCopyToLocal);
        }
        // The list is cleared only after the loop has queued every entry, so a later bind does not
        // queue the same uploads a second time.
        BrowserActivity.getPendingUploads(this.this$0).clear();
    }
    
    @Override
    public void onServiceDisconnected(final ComponentName arg0) {
        // Code that reads txService, such as the download listener, sees null from here until the
        // next bind.
        this.this$0.txService = null;
    }
}
