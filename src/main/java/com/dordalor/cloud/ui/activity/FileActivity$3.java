package com.dordalor.cloud.ui.activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.dordalor.cloud.ui.dialog.TaskDialog;

/**
 * Dialog outcome handler. Success starts a download, and cancellation closes the activity without
 * adding one.
 */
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

        // The four access$ values are passed in this order as the arguments of addDownloadTask.
        // The returned id is then handed to access$202.
        int taskId = FileActivity.access$000(activity).addDownloadTask(
                FileActivity.access$300(activity),
                FileActivity.access$400(activity),
                FileActivity.access$500(activity),
                FileActivity.access$600(activity));

        FileActivity.access$202(activity, taskId);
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

        // Cancelling the dialog ends the activity before any task exists.
        activity.finish();
    }
}
