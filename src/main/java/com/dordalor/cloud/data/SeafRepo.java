/*
 * One repo from the server's list, with its encryption and daily-notification flags as the server
 * reported them.
 */
package com.dordalor.cloud.data;

public class SeafRepo {
    public final String id;
    public final String name;
    public final boolean encrypted;
    public final boolean daily;

    public SeafRepo(String id, String name, boolean encrypted, boolean daily) {
        this.id = id;
        this.name = name;
        this.encrypted = encrypted;
        this.daily = daily;
    }
}
