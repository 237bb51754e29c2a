/*
 * Handles a click by cancelling the activity's download task when its id is positive, then closing
 * the activity whether or not a cancel was sent.
 */
package com.dordalor.cloud.ui.activity;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;

public class FileActivity$2 implements View.OnClickListener {
    public static transient volatile IncrementalChange $change;

    public final FileActivity activity;

    public FileActivity$2(final FileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final IncrementalChange change = $change;

        if (change != null) {
            change._access$dispatch(
                    "onClick.(Landroid/view/View;)V",
                    new Object[]{this,v}
            );

            return;
        }

        // A task id of zero or below skips the cancel call, so the activity closes without
        // touching the transfer service.
        if (FileActivity.getTaskID(activity) > 0) {
            FileActivity.getTxService(activity).cancelDownloadTask(FileActivity.getTaskID(activity));
        }

        activity.finish();
    }
}
