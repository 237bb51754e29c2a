/*
 * Describes one account's repository and where it sits locally, as a value object: all fields are
 * final, equality compares all five fields, and the hash is computed lazily and cached.
 */
package com.dordalor.cloud.monitor;

import com.google.common.base.Objects;
import com.dordalor.cloud.account.Account;

public class AutoUpdateInfo {
    /**
     * Zero means not yet computed; volatile makes the cached value visible across threads, and a
     * real hash of zero is simply recomputed on each call.
     */
    private volatile int hashCode;
    public final Account account;
    public final String repoID;
    public final String repoName;
    public final String parentDir;
    public final String localPath;

    public AutoUpdateInfo(Account account, String repoID, String repoName, String parentDir, String localPath) {
        this.hashCode = 0;
        this.account = account;
        this.repoID = repoID;
        this.repoName = repoName;
        this.parentDir = parentDir;
        this.localPath = localPath;

    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj)
            if (obj != null && obj.getClass() == this.getClass()) {
                AutoUpdateInfo that = (AutoUpdateInfo) obj;
                // If any field of the other object is null, a distinct object never compares
                // equal, even one with identical null fields.
                if (that.account != null && that.repoID != null && that.repoName != null && that.parentDir != null && that.localPath != null)
                    if (!that.account.equals(this.account) || !that.repoID.equals(this.repoID) || !that.repoName.equals(this.repoName) || !that.parentDir.equals(this.parentDir) || !that.localPath.equals(this.localPath))
                        equal = false;
                    else
                        equal = true;
                else
                    equal = false;
            } else
                equal = false;

        return equal;
    }

    public int hashCode() {

        // computed once and cached
        if (hashCode == 0)
            hashCode = Objects.hashCode(account, repoID, repoName, parentDir, localPath);

        return hashCode;
    }
}
