package com.dordalor.cloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordalor.cloud.R;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.transfer.DownloadTaskInfo;
import com.dordalor.cloud.transfer.TransferService;
import com.dordalor.cloud.ui.dialog.PasswordDialog;

/**
 * Downloads one file with a progress bar and Cancel, then returns its local path ("path").
 */
public class FileActivity extends FragmentActivity {
    private TransferService txService;
    private int taskID;
    private Account account;
    private String repoName;
    private String repoID;
    private String path;
    private final Handler handler = new Handler();
    private ProgressBar progressBar;
    private TextView progressText;
    private FileActivity$1 connection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        account = intent.getParcelableExtra("account");
        repoName = intent.getStringExtra("repoName");
        repoID = intent.getStringExtra("repoID");
        path = intent.getStringExtra("path");
        setContentView(R.layout.file_activity);
        ((TextView) findViewById(R.id.file_name)).setText(path);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressText = (TextView) findViewById(R.id.progress_text);
        findViewById(R.id.cancel_button).setOnClickListener(new FileActivity$2(this));
        connection = new FileActivity$1(this);
        bindService(new Intent(this, TransferService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        unbindService(connection);
        txService = null;
        super.onDestroy();
    }

    static TransferService getTxService(FileActivity activity) {
        return activity.txService;
    }

    static TransferService setTxService(FileActivity activity, TransferService txService) {
        return activity.txService = txService;
    }

    /** The service is there: ask the repo's password first when it needs one, else download. */
    static void startDownload(FileActivity activity) {
        if (new DataManager(activity.account).needsPassword(activity.repoID)) {
            PasswordDialog dialog = new PasswordDialog();
            dialog.init(activity.repoID, activity.repoName, activity.account);
            dialog.setTaskDialogListener(new FileActivity$3(activity));
            dialog.show(activity.getSupportFragmentManager(), "DialogFragment");
        } else {
            startPolling(activity, activity.txService.addDownloadTask(activity.account, activity.repoName, activity.repoID, activity.path));
        }
    }

    static int getTaskID(FileActivity activity) {
        return activity.taskID;
    }

    /** The download has its task: polling of its state starts. */
    static int startPolling(FileActivity activity, int taskID) {
        activity.taskID = taskID;
        activity.handler.post(new FileActivity$4(activity));
        return taskID;
    }

    static Account getAccount(FileActivity activity) {
        return activity.account;
    }

    static String getRepoName(FileActivity activity) {
        return activity.repoName;
    }

    static String getRepoID(FileActivity activity) {
        return activity.repoID;
    }

    static String getPath(FileActivity activity) {
        return activity.path;
    }

    static void showProgress(FileActivity activity, DownloadTaskInfo info) {
        activity.progressBar.setMax((int) info.fileSize);
        activity.progressBar.setProgress((int) info.finished);
        activity.progressText.setText(activity.getString(R.string.progress, info.finished, info.fileSize));
    }

    static void showFailure(FileActivity activity, DownloadTaskInfo info) {
        activity.progressText.setText(info.err == null ? "" : info.err.getMessage());
    }

    static void finishWithFile(FileActivity activity) {
        DownloadTaskInfo info = activity.txService.getDownloadTaskInfo(activity.taskID);
        activity.setResult(RESULT_OK, new Intent().putExtra("path", info.localFilePath));
        activity.finish();
    }

    static Handler getHandler(FileActivity activity) {
        return activity.handler;
    }
}
