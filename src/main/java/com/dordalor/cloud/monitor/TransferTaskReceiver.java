/*
 * Routes transfer broadcasts to the owning service's monitor and update manager. Each broadcast
 * carries a type and a task ID, and the bound txService turns that ID into task details. Finished
 * downloads are then passed to the monitor, but only while it is started. Finished or failed
 * uploads flagged as updates are passed to the update manager.
 */
package com.dordalor.cloud.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dordalor.cloud.transfer.DownloadTaskInfo;
import com.dordalor.cloud.transfer.UploadTaskInfo;

class TransferTaskReceiver extends BroadcastReceiver {
    private final FileMonitorService monitorService;

    public void onReceive(Context context, Intent intent) {
        // Broadcasts arriving while the transfer service is unbound are dropped, because task
        // details can only be looked up through txService.
        if (this.monitorService.txService != null) {
            // Broadcasts with no type or an unrecognized type are ignored.
            String type = intent.getStringExtra("type");
            if (type != null) {
                if (type.equals("downloaded")) {
                    // A missing taskID extra defaults to 0. When no details come back, the
                    // broadcast is skipped.
                    DownloadTaskInfo downloadTaskInfo = this.monitorService.txService.getDownloadTaskInfo(intent.getIntExtra("taskID", 0));
                    if (downloadTaskInfo != null && this.monitorService.monitor.isStarted()) {
                        this.monitorService.monitor.onFileDownloaded(downloadTaskInfo.account, downloadTaskInfo.repoID, downloadTaskInfo.repoName, downloadTaskInfo.pathInRepo, downloadTaskInfo.localFilePath);
                    }
                } else if (type.equals("uploaded")) {
                    UploadTaskInfo uploadTaskInfo = this.monitorService.txService.getUploadTaskInfo(intent.getIntExtra("taskID", 0));
                    // Only uploads flagged isUpdate reach the update manager; other uploads are
                    // ignored here.
                    if (uploadTaskInfo != null && uploadTaskInfo.isUpdate) {
                        this.monitorService.updateManager.onFileUpdateSuccess(uploadTaskInfo.account, uploadTaskInfo.repoID, uploadTaskInfo.repoName, uploadTaskInfo.parentDir, uploadTaskInfo.localFilePath);
                    }
                } else if (type.equals("uploadFailed")) {
                    // Failures use the same lookup and isUpdate filter as successes, and also pass
                    // along the task's error.
                    UploadTaskInfo uploadTaskInfo = this.monitorService.txService.getUploadTaskInfo(intent.getIntExtra("taskID", 0));
                    if (uploadTaskInfo != null && uploadTaskInfo.isUpdate) {
                        this.monitorService.updateManager.onFileUpdateFailure(uploadTaskInfo.account, uploadTaskInfo.repoID, uploadTaskInfo.repoName, uploadTaskInfo.parentDir, uploadTaskInfo.localFilePath, uploadTaskInfo.err);
                    }
                }
            }
        }
    }

    TransferTaskReceiver(FileMonitorService fileMonitorService) {
        this.monitorService = fileMonitorService;
    }
}
