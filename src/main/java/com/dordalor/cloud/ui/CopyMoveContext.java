package com.dordalor.cloud.ui;

/**
 * A copy or move under way: what is copied or moved, and where to.
 */
public class CopyMoveContext {
    public static final int COPY = 0;
    public static final int MOVE = 1;

    public final String srcRepoID;
    public final String srcPath;
    public final int op;
    public String dstRepoID;
    public String dstDir;

    public CopyMoveContext(String srcRepoID, String srcPath, int op) {
        this.srcRepoID = srcRepoID;
        this.srcPath = srcPath;
        this.op = op;
    }

    public void setDest(String dstRepoID, String dstDir) {
        this.dstRepoID = dstRepoID;
        this.dstDir = dstDir;
    }

    public boolean isCopy() {
        return op == COPY;
    }

    public boolean isMove() {
        return op == MOVE;
    }
}
