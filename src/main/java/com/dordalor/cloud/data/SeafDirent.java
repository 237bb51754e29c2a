/*
 * One folder entry from a listing: name, whether a folder, size.
 */
package com.dordalor.cloud.data;

public class SeafDirent {
    public final String name;
    public final boolean dir;
    public final long size;

    public SeafDirent(String name, boolean dir, long size) {
        this.name = name;
        this.dir = dir;
        this.size = size;
    }
}
