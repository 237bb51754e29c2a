/*
 * Downloads one file while showing its progress. On first start it queues the download with the
 * host BrowserActivity's transfer service and begins polling the task. Each poll either ends the
 * dialog with onSuccess or onFailure, or updates the progress and schedules itself again.
 * Dismissing stops the polling and tells the listener, and Cancel asks the service to cancel the
 * task. The host activity must be a BrowserActivity.
 */
package com.dordalor.cloud.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;

import com.dordalor.cloud.R;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.ps.SeafException;
import com.dordalor.cloud.transfer.DownloadTaskInfo;
import com.dordalor.cloud.transfer.TaskState;
import com.dordalor.cloud.ui.activity.BrowserActivity;

/**
 * Downloads one file through the browser's transfer service, showing its progress; Cancel stops
 * the download.
 */
public class FetchFileDialog extends DialogFragment {
    public interface FetchFileListener {
        void onSuccess();

        void onFailure(SeafException err);

        void onDismiss();
    }

    private Account account;
    private String repoName;
    private String repoID;
    private String path;
    private FetchFileListener listener;
    /**
     * Stays 0 until the download is queued; onStart checks it so the download is queued only once.
     */
    private int taskID;
    private final Handler handler = new Handler();
    private final Poll poll = new Poll();

    public void init(Account account, String repoName, String repoID, String path, FetchFileListener listener) {
        this.account = account;
        this.repoName = repoName;
        this.repoID = repoID;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.downloading, path))
                .setMessage(getString(R.string.progress, 0, 0))
                .setNegativeButton(android.R.string.cancel, new Cancel()).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, so this check keeps a second
        // download from being queued. poll.run() is called directly for the first check.
        if (taskID == 0) {
            taskID = ((BrowserActivity) getActivity()).txService.addDownloadTask(account, repoName, repoID, path);
            poll.run();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Pending polls are removed first, so no poll runs against a dismissed dialog.
        handler.removeCallbacks(poll);
        super.onDismiss(dialog);
        listener.onDismiss();
    }

    private class Cancel implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            ((BrowserActivity) getActivity()).txService.cancelDownloadTask(taskID);
        }
    }

    private class Poll implements Runnable {
        public void run() {
            DownloadTaskInfo info = ((BrowserActivity) getActivity()).txService.getDownloadTaskInfo(taskID);
            if (info.state == TaskState.FINISHED) {
                dismiss();
                listener.onSuccess();
            } else if (info.state == TaskState.FAILED) {
                dismiss();
                listener.onFailure(info.err);
            } else {
                ((AlertDialog) getDialog()).setMessage(getString(R.string.progress, info.finished, info.fileSize));
                // The message shows finished against fileSize and is refreshed every 500 ms until
                // the task finishes or fails.
                handler.postDelayed(this, 500);
            }
        }
    }
}
