/*
 * Android service that queues downloads and uploads on a single worker thread, so they run one at
 * a time in the order they were added. Each task gets an ID from one counter shared by both kinds
 * and is kept in a map by that ID, where callers poll its state and progress. Finished downloads
 * broadcast "downloaded" and uploads "uploaded" or "uploadFailed"; a failed or cancelled download
 * sends nothing.
 */
package com.dordalor.cloud.transfer;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.ps.SeafException;
import com.dordalor.cloud.util.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs downloads and uploads one at a time on a background thread, and tells of each finished
 * one with a local broadcast (extras "type" and "taskID").
 */
public class TransferService extends Service {
    public static final String BROADCAST_ACTION = "com.dordalor.cloud.TRANSFER";

    public class TransferBinder extends Binder {
        public TransferService getService() {
            return TransferService.this;
        }
    }

    private final IBinder binder = new TransferBinder();
    /**
     * One thread means a long download delays every upload queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Shared by both maps, so the first task gets ID 1 and no download and upload share an ID.
     */
    private final AtomicInteger lastID = new AtomicInteger();
    /**
     * Sorted maps, so the list getters return tasks in the order they were queued; entries stay
     * after a task ends.
     */
    private final Map<Integer, DownloadTaskInfo> downloads = new ConcurrentSkipListMap<Integer, DownloadTaskInfo>();
    private final Map<Integer, UploadTaskInfo> uploads = new ConcurrentSkipListMap<Integer, UploadTaskInfo>();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // shutdownNow drops waiting tasks and interrupts the running one.
        executor.shutdownNow();
        super.onDestroy();
    }

    public int addDownloadTask(Account account, String repoName, String repoID, String path) {
        DataManager dm = new DataManager(account);
        // The local path is fixed at queue time from the same getLocalRepoFile that downloadFile
        // writes to.
        DownloadTaskInfo info = new DownloadTaskInfo(lastID.incrementAndGet(), account, repoID, repoName, path,
                dm.getLocalRepoFile(repoName, repoID, path).getPath());
        downloads.put(info.taskID, info);
        executor.execute(new DownloadTask(info));
        return info.taskID;
    }

    public int addTaskToUploadQue(Account account, String repoID, String repoName, String dir, String localFilePath,
                                  boolean isUpdate, boolean isCopyToLocal) {
        UploadTaskInfo info = new UploadTaskInfo(lastID.incrementAndGet(), account, repoID, repoName, dir,
                localFilePath, isUpdate, isCopyToLocal);
        uploads.put(info.taskID, info);
        executor.execute(new UploadTask(info));
        return info.taskID;
    }

    public DownloadTaskInfo getDownloadTaskInfo(int taskID) {
        return downloads.get(taskID);
    }

    public UploadTaskInfo getUploadTaskInfo(int taskID) {
        return uploads.get(taskID);
    }

    public List<DownloadTaskInfo> getAllDownloadTaskInfos() {
        return new ArrayList<DownloadTaskInfo>(downloads.values());
    }

    public List<UploadTaskInfo> getAllUploadTaskInfos() {
        return new ArrayList<UploadTaskInfo>(uploads.values());
    }

    /** A waiting download never starts; a running one stops at its next read. */
    public void cancelDownloadTask(int taskID) {
        DownloadTaskInfo info = downloads.get(taskID);
        // A finished or failed task keeps its state; only INIT, TRANSFERRING or already CANCELLED
        // ones end up CANCELLED.
        if (info != null && info.state != TaskState.FINISHED && info.state != TaskState.FAILED)
            info.state = TaskState.CANCELLED;
    }

    private void broadcast(String type, int taskID) {
        Intent intent = new Intent(BROADCAST_ACTION).putExtra("type", type).putExtra("taskID", taskID);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private class DownloadTask implements Runnable, DataManager.ProgressMonitor {
        private final DownloadTaskInfo info;

        DownloadTask(DownloadTaskInfo info) {
            this.info = info;
        }

        public void run() {
            // A task cancelled while still queued ends here without touching the network.
            if (info.state == TaskState.CANCELLED) return;
            info.state = TaskState.TRANSFERRING;
            try {
                new DataManager(info.account).downloadFile(info.repoName, info.repoID, info.pathInRepo, this);
                info.state = TaskState.FINISHED;
                broadcast("downloaded", info.taskID);
            } catch (SeafException e) {
                info.err = e;
                // A cancel makes downloadFile throw, so the catch keeps CANCELLED instead of
                // FAILED, and err holds the Cancelled exception.
                if (info.state != TaskState.CANCELLED) info.state = TaskState.FAILED;
            }
        }

        public void onProgress(long done, long total) {
            // Stores -1 as fileSize when the server gave no length.
            info.fileSize = total;
            info.finished = done;
        }

        public boolean isCancelled() {
            return info.state == TaskState.CANCELLED;
        }
    }

    private class UploadTask implements Runnable {
        private final UploadTaskInfo info;

        UploadTask(UploadTaskInfo info) {
            this.info = info;
        }

        public void run() {
            info.state = TaskState.TRANSFERRING;
            try {
                DataManager dm = new DataManager(info.account);
                dm.uploadFile(info.repoID, info.parentDir, info.localFilePath);
                // After the upload succeeds, the local file is copied into the account's repo
                // cache at the target folder under the same name, replacing any older copy, so the
                // cache matches what was uploaded.
                if (info.isCopyToLocal) {
                    File local = new File(info.localFilePath);
                    File cached = dm.getLocalRepoFile(info.repoName, info.repoID, Utils.pathJoin(info.parentDir, local.getName()));
                    cached.getParentFile().mkdirs();
                    Files.copy(local.toPath(), cached.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                info.state = TaskState.FINISHED;
                broadcast("uploaded", info.taskID);
            } catch (SeafException e) {
                fail(e);
            } catch (IOException e) {
                // A failed copy marks the task failed even though the upload itself went through.
                fail(new SeafException(-1, e.getMessage()));
            }
        }

        /**
         * Unlike downloads, every upload failure is broadcast.
         */
        private void fail(SeafException e) {
            info.err = e;
            info.state = TaskState.FAILED;
            broadcast("uploadFailed", info.taskID);
        }
    }
}
