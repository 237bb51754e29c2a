package com.dordalor.cloud.ui.activity;

import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.dordalor.cloud.transfer.DownloadTaskInfo;
import com.dordalor.cloud.transfer.TaskState;

/**
 * Polling job that checks the download task state and reposts itself after 1000 ms.
 */
public class FileActivity$4 implements Runnable {
    public static transient volatile IncrementalChange $change;

    public final FileActivity activity;

    public FileActivity$4(final FileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final IncrementalChange change = $change;

        if (change != null) {
            change._access$dispatch(
                    "run.()V",
                    new Object[]{this}
            );

            return;
        }

        // When getTxService returns null the runnable is not reposted, which stops polling.
        if (FileActivity.getTxService(activity) != null) {
            DownloadTaskInfo taskInfo = FileActivity.getTxService(activity).getDownloadTaskInfo(FileActivity.getTaskID(activity));

            // INIT and TRANSFERRING share one handler and CANCELLED only logs. Polling continues
            // in every state, including FINISHED and FAILED, while getTxService is non-null.
            if (taskInfo.state == TaskState.INIT || taskInfo.state == TaskState.TRANSFERRING) {
                    FileActivity.showProgress(activity, taskInfo);
            } else if (taskInfo.state == TaskState.FAILED) {
                    FileActivity.showFailure(activity, taskInfo);
            } else if (taskInfo.state == TaskState.FINISHED) {
                    FileActivity.finishWithFile(activity);
            } else if (taskInfo.state == TaskState.CANCELLED) {
                Log.d("FileActivity", "timer post refresh signal " + System.currentTimeMillis());
            }

            // poll the task state again in one second
            FileActivity.getHandler(activity).postDelayed(this, 1000L);
        }

    }
}
