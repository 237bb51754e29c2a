package com.dordalor.cloud.transfer;

import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.ps.SeafException;

/**
 * An upload of one local file into a repo folder; the transfer thread updates its state.
 */
public class UploadTaskInfo {
    public final int taskID;
    public final Account account;
    public final String repoID;
    public final String repoName;
    public final String parentDir;
    public final String localFilePath;
    public final boolean isUpdate;
    public final boolean isCopyToLocal;
    public volatile TaskState state = TaskState.INIT;
    public volatile SeafException err;

    public UploadTaskInfo(int taskID, Account account, String repoID, String repoName, String parentDir,
                          String localFilePath, boolean isUpdate, boolean isCopyToLocal) {
        this.taskID = taskID;
        this.account = account;
        this.repoID = repoID;
        this.repoName = repoName;
        this.parentDir = parentDir;
        this.localFilePath = localFilePath;
        this.isUpdate = isUpdate;
        this.isCopyToLocal = isCopyToLocal;
    }
}
