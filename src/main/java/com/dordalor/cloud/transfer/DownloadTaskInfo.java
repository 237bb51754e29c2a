/*
 * Tracks one queued download; fields written by the transfer thread are volatile so other threads
 * see its latest state and progress.
 */
package com.dordalor.cloud.transfer;

import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.ps.SeafException;

/**
 * A download of one file into the local cache; the transfer thread updates its state and progress.
 */
public class DownloadTaskInfo {
    public final int taskID;
    public final Account account;
    public final String repoID;
    public final String repoName;
    public final String pathInRepo;
    public final String localFilePath;
    public volatile TaskState state = TaskState.INIT;
    /**
     * The server's Content-Length, or -1 when it sent none; 0 until the first chunk arrives.
     */
    public volatile long fileSize;
    public volatile long finished;
    /**
     * Set when the download fails or is cancelled.
     */
    public volatile SeafException err;

    public DownloadTaskInfo(int taskID, Account account, String repoID, String repoName, String pathInRepo, String localFilePath) {
        this.taskID = taskID;
        this.account = account;
        this.repoID = repoID;
        this.repoName = repoName;
        this.pathInRepo = pathInRepo;
        this.localFilePath = localFilePath;
    }
}
