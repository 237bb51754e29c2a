package com.dordalor.cloud.data;

import com.dordalor.cloud.account.Account;

/**
 * A downloaded file: where it is in the repo and where its local copy is.
 */
public class SeafCachedFile {
    public final Account account;
    public final String repoID;
    public final String repoName;
    public final String path;
    public final String localPath;

    public SeafCachedFile(Account account, String repoID, String repoName, String path, String localPath) {
        this.account = account;
        this.repoID = repoID;
        this.repoName = repoName;
        this.path = path;
        this.localPath = localPath;
    }
}
