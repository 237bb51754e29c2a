/*
 * Stores saved logins and the record of downloaded files in a SQLite database named cloud.db. One
 * process-wide instance is built from the application context, so holding it does not keep an
 * Activity alive. Both save methods replace the row whose primary key matches, and both readers
 * close their cursor before returning plain lists.
 */
package com.dordalor.cloud.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dordalor.cloud.account.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved accounts and the files downloaded for each of them.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;

    /**
     * Synchronized so two threads asking at once still end up sharing one helper.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) instance = new DatabaseHelper(context.getApplicationContext());
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, "cloud.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key (server, email) lets one email have accounts on several servers.
        db.execSQL("CREATE TABLE accounts (server TEXT, email TEXT, token TEXT, PRIMARY KEY (server, email))");
        db.execSQL("CREATE TABLE cached_files (server TEXT, email TEXT, repo_id TEXT, repo_name TEXT,"
                + " path TEXT, local_path TEXT, PRIMARY KEY (server, email, repo_id, path))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveAccount(Account account) {
        ContentValues values = new ContentValues();
        values.put("server", account.server);
        values.put("email", account.email);
        values.put("token", account.token);
        // Replacing on the (server, email) key means logging in again just updates the stored
        // token.
        getWritableDatabase().insertWithOnConflict("accounts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<Account> getAccounts() {
        List<Account> accounts = new ArrayList<Account>();
        // Accounts come back sorted by email.
        Cursor c = getReadableDatabase().query("accounts", new String[]{"server", "email", "token"},
                null, null, null, null, "email");
        while (c.moveToNext()) accounts.add(new Account(c.getString(0), c.getString(1), c.getString(2)));
        c.close();
        return accounts;
    }

    public void saveCachedFile(SeafCachedFile file) {
        ContentValues values = new ContentValues();
        values.put("server", file.account.server);
        values.put("email", file.account.email);
        values.put("repo_id", file.repoID);
        values.put("repo_name", file.repoName);
        values.put("path", file.path);
        values.put("local_path", file.localPath);
        // A second download of the same repo path overwrites its local_path instead of adding a
        // row.
        getWritableDatabase().insertWithOnConflict("cached_files", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<SeafCachedFile> getCachedFiles(Account account) {
        List<SeafCachedFile> files = new ArrayList<SeafCachedFile>();
        // Only rows for this account's server and email are read; each result is tied to the
        // passed Account object.
        Cursor c = getReadableDatabase().query("cached_files", new String[]{"repo_id", "repo_name", "path", "local_path"},
                "server = ? AND email = ?", new String[]{account.server, account.email}, null, null, null);
        while (c.moveToNext()) files.add(new SeafCachedFile(account, c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
        c.close();
        return files;
    }
}
