/*
 * Holds one server login and makes it parcelable so it can pass between Android components; two
 * accounts are equal when server and email match, whatever their tokens.
 */
package com.dordalor.cloud.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A server login: the server address, the email and the token it gave.
 */
public class Account implements Parcelable {
    public final String server;
    public final String email;
    public final String token;

    public Account(String server, String email, String token) {
        this.server = server;
        this.email = email;
        this.token = token;
    }

    /**
     * The token is left out, so a login renewed with a new token still matches the stored one;
     * hashCode below uses the same two fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Account)) return false;
        Account that = (Account) obj;
        return server.equals(that.server) && email.equals(that.email);
    }

    @Override
    public int hashCode() {
        return (server + " " + email).hashCode();
    }

    @Override
    public String toString() {
        return email + " (" + server + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The strings are written in the order createFromParcel reads them back (server, email,
     * token); changing one side alone mixes the fields up.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(server);
        out.writeString(email);
        out.writeString(token);
    }

    public static final Parcelable.Creator<Account> CREATOR = new Creator();

    static class Creator implements Parcelable.Creator<Account> {
        public Account createFromParcel(Parcel in) {
            return new Account(in.readString(), in.readString(), in.readString());
        }

        public Account[] newArray(int size) {
            return new Account[size];
        }
    }
}
