package com.dordalor.cloud.ui;

import com.dordalor.cloud.util.Utils;

/**
 * Where the user is: the repo list, or a folder of a repo.
 */
public class NavContext {
    private String repoID;
    private String repoName;
    private String dirPath;

    public void setRepo(String repoID, String repoName) {
        this.repoID = repoID;
        this.repoName = repoName;
        this.dirPath = repoID == null ? null : "/";
    }

    public void setDir(String dirPath) {
        this.dirPath = dirPath;
    }

    /** To the parent folder, or out of the repo from its root. */
    public void goUp() {
        if ("/".equals(dirPath)) setRepo(null, null);
        else dirPath = Utils.getParentPath(dirPath);
    }

    public boolean inRepo() {
        return repoID != null;
    }

    public String getRepoID() {
        return repoID;
    }

    public String getRepoName() {
        return repoName;
    }

    public String getDirPath() {
        return dirPath;
    }
}
