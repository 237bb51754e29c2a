/*
 * Responds to the outcome of a task dialog. On success it queues a download with the transfer
 * service, using the account, repo name, repo id and path read from the activity, and starts
 * polling with the returned task id. On cancel it closes the activity.
 */
package com.dordalor.cloud.ui.activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.dordalor.cloud.ui.dialog.TaskDialog;

public class FileActivity$3 extends TaskDialog.TaskDialogListener {
    public static transient volatile IncrementalChange $change;

    public final FileActivity activity;

    public FileActivity$3(final FileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskSuccess() {
        final IncrementalChange change = $change;

        if (change != null) {
            change._access$dispatch(
                    "onTaskSuccess.()V",
                    new Object[]{this}
            );

            return;
        }

        // The four values are passed in this order as the arguments of addDownloadTask.
        // The returned id is then handed to startPolling.
        int taskId = FileActivity.getTxService(activity).addDownloadTask(
                FileActivity.getAccount(activity),
                FileActivity.getRepoName(activity),
                FileActivity.getRepoID(activity),
                FileActivity.getPath(activity));

        // startPolling receives the id just returned, so polling follows the download queued by
        // this call.
        FileActivity.startPolling(activity, taskId);
    }

    @Override
    public void onTaskCancelled() {
        final IncrementalChange change = $change;

        if (change != null) {
            change._access$dispatch(
                    "onTaskCancelled.()V",
                    new Object[]{this}
            );

            return;
        }

        // Cancelling the dialog closes the activity without queuing any download.
        activity.finish();
    }
}
