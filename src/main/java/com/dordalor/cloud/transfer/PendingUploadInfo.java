package com.dordalor.cloud.transfer;

/**
 * An upload picked while the transfer service was not yet bound; it is queued once it is.
 */
public class PendingUploadInfo {
    public final String repoID;
    public final String repoName;
    public final String targetDir;
    public final String localFilePath;
    public final boolean isUpdate;
    public final boolean isCopyToLocal;

    public PendingUploadInfo(String repoID, String repoName, String targetDir, String localFilePath,
                             boolean isUpdate, boolean isCopyToLocal) {
        this.repoID = repoID;
        this.repoName = repoName;
        this.targetDir = targetDir;
        this.localFilePath = localFilePath;
        this.isUpdate = isUpdate;
        this.isCopyToLocal = isCopyToLocal;
    }
}
