/*
 * Talks to the server's /api/ endpoints for one account and keeps repo lists and folder listings
 * in static maps that every instance shares, keyed by server, email and the rest of the key. Each
 * request goes through call, request, open and check: open builds the URL and token header,
 * request sends an optional form body and reads the answer as UTF-8 text, and check turns a status
 * of 400 or more into a SeafException. Calls that change a folder then re-read its listing with
 * forceRefresh so the cache follows the server. Downloads and uploads use open and check directly
 * to stream instead of buffering.
 */
package com.dordalor.cloud.data;

import com.dordalor.cloud.CloudApplication;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.ps.SeafException;
import com.dordalor.cloud.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The client side of the server protocol, with the repo and folder caches that every screen
 * shares.
 */
public class DataManager {
    /** Told how a download goes; a download stops once it answers cancelled. */
    public interface ProgressMonitor {
        void onProgress(long done, long total);

        boolean isCancelled();
    }

    /**
     * Static, so every DataManager for the same account sees the same lists; the concurrent maps
     * let background threads fill them while screens read.
     */
    private static final Map<String, List<SeafRepo>> repoCache = new ConcurrentHashMap<String, List<SeafRepo>>();
    private static final Map<String, List<SeafDirent>> direntCache = new ConcurrentHashMap<String, List<SeafDirent>>();
    /**
     * Repos unlocked with setPassword, stored under key(repoID); the set lasts only as long as the
     * process.
     */
    private static final Set<String> unlockedRepos = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private final Account account;

    public DataManager(Account account) {
        this.account = account;
    }

    /**
     * Static because no token exists yet: request gets a null token, so no Authorization header is
     * sent, and the token field of the JSON answer becomes the new Account's token; an answer
     * without that field fails with code -1.
     */
    public static Account login(String server, String email, String password) throws SeafException {
        String answer = request(server, null, "POST", "login", "email=" + enc(email) + "&password=" + enc(password));
        try {
            return new Account(server, email, new JSONObject(answer).getString("token"));
        } catch (JSONException e) {
            throw new SeafException(-1, e.getMessage());
        }
    }

    /**
     * Serves the cached list unless forceRefresh is set or nothing is cached yet; otherwise
     * fetches GET repos and stores the new list only after every entry parsed, so a JSON error
     * leaves the old list in place.
     */
    public List<SeafRepo> getRepos(boolean forceRefresh) throws SeafException {
        List<SeafRepo> repos = repoCache.get(key(""));
        if (repos != null && !forceRefresh) return repos;
        repos = new ArrayList<SeafRepo>();
        try {
            JSONArray array = new JSONArray(call("GET", "repos", null));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                repos.add(new SeafRepo(o.getString("id"), o.getString("name"), o.getBoolean("encrypted"), o.getBoolean("daily")));
            }
        } catch (JSONException e) {
            throw new SeafException(-1, e.getMessage());
        }
        repoCache.put(key(""), repos);
        return repos;
    }

    public List<SeafRepo> getCachedRepos() {
        return repoCache.get(key(""));
    }

    /**
     * Looks only in the cache, so it returns null before the first getRepos for this account as
     * well as for an unknown ID.
     */
    public SeafRepo getCachedRepo(String repoID) {
        List<SeafRepo> repos = getCachedRepos();
        if (repos != null) for (SeafRepo repo : repos) if (repo.id.equals(repoID)) return repo;
        return null;
    }

    /** True for an encrypted repo that this run has not unlocked. */
    public boolean needsPassword(String repoID) {
        // A repo that is not cached counts as not needing a password.
        SeafRepo repo = getCachedRepo(repoID);
        return repo != null && repo.encrypted && !unlockedRepos.contains(key(repoID));
    }

    /**
     * The repo is marked unlocked only after the server accepted the password, because call throws
     * on any error status.
     */
    public void setPassword(String repoID, String password) throws SeafException {
        call("POST", "repos/" + repoID + "/password", "password=" + enc(password));
        unlockedRepos.add(key(repoID));
    }

    public void setDailyNotification(String repoID, boolean on) throws SeafException {
        call("POST", "repos/" + repoID + "/daily", "on=" + on);
        getRepos(true);
    }

    /**
     * Same caching as getRepos, keyed by repoID followed directly by path; the path travels as the
     * query parameter p.
     */
    public List<SeafDirent> getDirents(String repoID, String path, boolean forceRefresh) throws SeafException {
        List<SeafDirent> dirents = direntCache.get(key(repoID + path));
        if (dirents != null && !forceRefresh) return dirents;
        dirents = new ArrayList<SeafDirent>();
        try {
            JSONArray array = new JSONArray(call("GET", "repos/" + repoID + "/dir", null, "p", path));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                dirents.add(new SeafDirent(o.getString("name"), o.getBoolean("dir"), o.getLong("size")));
            }
        } catch (JSONException e) {
            throw new SeafException(-1, e.getMessage());
        }
        direntCache.put(key(repoID + path), dirents);
        return dirents;
    }

    public List<SeafDirent> getCachedDirents(String repoID, String path) {
        return direntCache.get(key(repoID + path));
    }

    public void createDir(String repoID, String parentDir, String name) throws SeafException {
        // An empty form, unlike null, makes request send a POST with an empty form-encoded body.
        call("POST", "repos/" + repoID + "/dir", "", "p", Utils.pathJoin(parentDir, name));
        getDirents(repoID, parentDir, true);
    }

    public void createFile(String repoID, String parentDir, String name) throws SeafException {
        call("POST", "repos/" + repoID + "/file", "", "p", Utils.pathJoin(parentDir, name));
        getDirents(repoID, parentDir, true);
    }

    public void delete(String repoID, String path) throws SeafException {
        call("DELETE", "repos/" + repoID + "/file", null, "p", path);
        // The listing of the folder that held the deleted entry is refreshed, not the entry's own
        // path.
        getDirents(repoID, Utils.getParentPath(path), true);
    }

    public String getShareLink(String repoID, String path) throws SeafException {
        try {
            return new JSONObject(call("POST", "repos/" + repoID + "/share", "", "p", path)).getString("link");
        } catch (JSONException e) {
            throw new SeafException(-1, e.getMessage());
        }
    }

    /** Copies, or moves, a file or folder into a folder of a repo; both folders are re-read. */
    public void copyMove(boolean move, String srcRepoID, String srcPath, String dstRepoID, String dstDir) throws SeafException {
        // Source and target go as the query parameters p, to_repo and to_dir; both the source's
        // folder and the target folder are re-read.
        call("POST", "repos/" + srcRepoID + (move ? "/move" : "/copy"), "", "p", srcPath, "to_repo", dstRepoID, "to_dir", dstDir);
        getDirents(srcRepoID, Utils.getParentPath(srcPath), true);
        getDirents(dstRepoID, dstDir, true);
    }

    /** Files whose names hold the query: objects with repo_id, repo_name and path. */
    public JSONArray search(String query) throws SeafException {
        try {
            return new JSONArray(call("GET", "search", null, "q", query));
        } catch (JSONException e) {
            throw new SeafException(-1, e.getMessage());
        }
    }

    public File getLocalRepoFile(String repoName, String repoID, String path) {
        String accountDir = (account.email + "-" + account.server).replaceAll("[^\\w.@-]", "_");
        File repoDir = new File(new File(CloudApplication.getAppContext().getFilesDir(), accountDir), repoName);
        return new File(repoDir, path);
    }

    public File downloadFile(String repoName, String repoID, String path, ProgressMonitor monitor) throws SeafException {
        File file = getLocalRepoFile(repoName, repoID, path);
        // Bytes go to a .part file beside the target and are renamed into place only after the
        // whole body arrived, so an interrupted download does not leave a truncated file under the
        // real name.
        File part = new File(file.getPath() + ".part");
        file.getParentFile().mkdirs();
        try {
            HttpURLConnection conn = open(account.server, account.token, "GET", "repos/" + repoID + "/file", "p", path);
            InputStream in = check(conn);
            // getContentLength gives -1 when the server sends no length, and that value is passed
            // on as the total.
            long total = conn.getContentLength(), done = 0;
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    // Checked before each chunk is written, so a cancel stops the transfer within
                    // one 8192-byte read.
                    if (monitor.isCancelled()) throw new SeafException(-1, "Cancelled");
                    out.write(buffer, 0, n);
                    done += n;
                    monitor.onProgress(done, total);
                }
            } finally {
                out.close();
                in.close();
            }
            if (!part.renameTo(file)) throw new IOException("Cannot write " + file);
            return file;
        } catch (IOException e) {
            throw new SeafException(-1, e.getMessage());
        } finally {
            // After a successful rename the .part file no longer exists, so this only removes what
            // a failed or cancelled download left behind.
            part.delete();
        }
    }

    public void uploadFile(String repoID, String dir, String localPath) throws SeafException {
        File file = new File(localPath);
        try {
            HttpURLConnection conn = open(account.server, account.token, "PUT", "repos/" + repoID + "/file", "p", Utils.pathJoin(dir, file.getName()));
            conn.setDoOutput(true);
            // Fixed-length streaming sends the body with a Content-Length header instead of
            // buffering the whole file in memory.
            conn.setFixedLengthStreamingMode(file.length());
            OutputStream out = conn.getOutputStream();
            InputStream in = new FileInputStream(file);
            copy(in, out);
            in.close();
            out.close();
            // Reading the status through check is what turns a rejected upload into a
            // SeafException.
            check(conn).close();
        } catch (IOException e) {
            throw new SeafException(-1, e.getMessage());
        }
        getDirents(repoID, dir, true);
    }

    /**
     * Prefixes every cache key with server and email so different accounts never share entries;
     * key("") holds the repo list.
     */
    private String key(String rest) {
        return account.server + " " + account.email + " " + rest;
    }

    private String call(String method, String api, String form, String... query) throws SeafException {
        return request(account.server, account.token, method, api, form, query);
    }

    private static String request(String server, String token, String method, String api, String form, String... query) throws SeafException {
        try {
            HttpURLConnection conn = open(server, token, method, api, query);
            // A null form sends no body; any non-null form, even an empty one, is written as a
            // UTF-8 form-encoded body.
            if (form != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            InputStream in = check(conn);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(in, bytes);
            in.close();
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            throw new SeafException(-1, e.getMessage());
        }
    }

    private static HttpURLConnection open(String server, String token, String method, String api, String... query) throws IOException {
        StringBuilder url = new StringBuilder(server).append("/api/").append(api);
        // Query arguments come as name, value pairs in an even-length array: names are appended as
        // given and values URL-encoded, so ("p", "/a b") becomes ?p=%2Fa+b.
        for (int i = 0; i < query.length; i += 2)
            url.append(i == 0 ? '?' : '&').append(query[i]).append('=').append(enc(query[i + 1]));
        HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
        conn.setRequestMethod(method);
        // Waits at most 15 seconds to connect and 30 seconds for each read; a timeout surfaces as
        // an IOException, which callers turn into code -1.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        if (token != null) conn.setRequestProperty("Authorization", "Token " + token);
        return conn;
    }

    /** The answer's body, or the server's error as a SeafException. */
    private static InputStream check(HttpURLConnection conn) throws IOException, SeafException {
        int code = conn.getResponseCode();
        // Any status below 400 counts as success and hands back the body stream.
        if (code < 400) return conn.getInputStream();
        String message = conn.getResponseMessage();
        try {
            // A null error stream also ends in the catch below, since copy then fails.
            InputStream err = conn.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(err, bytes);
            err.close();
            message = new JSONObject(bytes.toString("UTF-8")).getString("error");
        } catch (Exception e) {
            // no JSON error body: the status line's message stays
        }
        throw new SeafException(code, message);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    }

    private static String enc(String s) {
        try {
            // UTF-8 is always supported, so the checked exception cannot occur in practice and is
            // rethrown unchecked.
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
