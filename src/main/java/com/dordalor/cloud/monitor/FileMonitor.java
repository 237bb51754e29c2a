/*
 * Polls the folders that hold downloaded files once a second and reports edits to those files to a
 * listener. Files come from the database at startup and from onFileDownloaded afterwards; each is
 * recorded in watched by its local path, and its folder gets one observer. The synchronized
 * methods and the block in ChangeListener guard both maps, because observers call back on the
 * monitor's own polling thread.
 */
package com.dordalor.cloud.monitor;

import com.dordalor.cloud.CloudApplication;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DatabaseHelper;
import com.dordalor.cloud.data.SeafCachedFile;

import org.apache.commons.io.monitor.FileAlterationListenerAdaptor;
import org.apache.commons.io.monitor.FileAlterationMonitor;
import org.apache.commons.io.monitor.FileAlterationObserver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Watches the recorded local copies of downloaded files, one observer per folder, and tells the
 * listener when one of them changes.
 */
public class FileMonitor {
    private final CachedFileChangedListener listener;
    private final FileAlterationMonitor alterationMonitor = new FileAlterationMonitor(1000);
    private final Map<String, SeafCachedFile> watched = new HashMap<String, SeafCachedFile>();
    private final Map<String, FileAlterationObserver> observers = new HashMap<String, FileAlterationObserver>();
    private volatile boolean started;

    public FileMonitor(CachedFileChangedListener listener) {
        this.listener = listener;
    }

    public synchronized void monitorAllAccounts() {
        DatabaseHelper db = DatabaseHelper.getInstance(CloudApplication.getAppContext());
        for (Account account : db.getAccounts())
            for (SeafCachedFile file : db.getCachedFiles(account)) watch(file);
        try {
            alterationMonitor.start();
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Saving to the database first means the file is also watched after the next
     * monitorAllAccounts.
     */
    public synchronized void onFileDownloaded(Account account, String repoID, String repoName, String pathInRepo, String localFilePath) {
        SeafCachedFile file = new SeafCachedFile(account, repoID, repoName, pathInRepo, localFilePath);
        DatabaseHelper.getInstance(CloudApplication.getAppContext()).saveCachedFile(file);
        watch(file);
    }

    public synchronized void stop() {
        // A second stop, or a stop before start, does nothing.
        if (!started) return;
        started = false;
        try {
            alterationMonitor.stop();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh observer for the file's folder, so the file as it is now counts as unchanged. */
    private void watch(SeafCachedFile file) {
        watched.put(file.localPath, file);
        String dir = new File(file.localPath).getParent();
        // An observer already on this folder is replaced rather than joined, so each folder is
        // scanned once and the new file, even a re-download over an old copy, becomes part of the
        // baseline instead of being reported as an edit.
        FileAlterationObserver old = observers.remove(dir);
        if (old != null) alterationMonitor.removeObserver(old);
        FileAlterationObserver observer = new FileAlterationObserver(dir);
        observer.addListener(new ChangeListener());
        try {
            observer.initialize();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        observers.put(dir, observer);
        alterationMonitor.addObserver(observer);
    }

    private class ChangeListener extends FileAlterationListenerAdaptor {
        @Override
        public void onFileChange(File file) {
            SeafCachedFile cached;
            synchronized (FileMonitor.this) {
                // Matched by exact path string, so only files recorded in watched are reported;
                // other files in the same folder are ignored.
                cached = watched.get(file.getPath());
            }
            // Called outside the lock so a slow listener does not hold up new downloads from being
            // watched.
            if (cached != null) listener.onCachedFiledChanged(cached.account, cached, file);
        }
    }
}
