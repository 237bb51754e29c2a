package com.dordalor.cloud.monitor;

import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.SeafCachedFile;
import com.dordalor.cloud.ps.SeafException;
import com.dordalor.cloud.transfer.TransferService;
import com.dordalor.cloud.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Uploads edited cached files back to their repo folder; a file stays pending until its upload
 * succeeds, and pending files are queued again each time the transfer service connects.
 */
public class AutoUpdateManager implements CachedFileChangedListener {
    final Set<AutoUpdateInfo> infos = Collections.synchronizedSet(new HashSet<AutoUpdateInfo>());
    private volatile TransferService txService;

    public void onTransferServiceConnected(TransferService txService) {
        this.txService = txService;
        for (AutoUpdateInfo info : new ArrayList<AutoUpdateInfo>(infos)) upload(info);
    }

    @Override
    public void onCachedFiledChanged(Account account, SeafCachedFile file, File localFile) {
        AutoUpdateInfo info = new AutoUpdateInfo(account, file.repoID, file.repoName,
                Utils.getParentPath(file.path), localFile.getPath());
        infos.add(info);
        if (txService != null) upload(info);
    }

    public void onFileUpdateSuccess(Account account, String repoID, String repoName, String parentDir, String localPath) {
        infos.remove(new AutoUpdateInfo(account, repoID, repoName, parentDir, localPath));
    }

    /** The file stays pending and is queued again when the transfer service next connects. */
    public void onFileUpdateFailure(Account account, String repoID, String repoName, String parentDir, String localPath,
                                    SeafException err) {
    }

    private void upload(AutoUpdateInfo info) {
        txService.addTaskToUploadQue(info.account, info.repoID, info.repoName, info.parentDir, info.localPath, true, false);
    }
}
