package com.dordalor.cloud.data;

import com.dordalor.cloud.TestServer;
import com.dordalor.cloud.ps.SeafException;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private TestServer ts;
    private DataManager dm;

    @Before
    public void setUp() throws Exception {
        ts = new TestServer();
        ts.file("Docs", "/notes/Todo.TXT", "milk");
        ts.file("Photos", "/a.jpg", "jpeg");
        dm = new DataManager(ts.login());
    }

    @After
    public void tearDown() {
        ts.server.stop();
    }

    /**
     * A normal return hits fail(), whose AssertionError is not caught here; a SeafException with
     * another code fails the assertEquals, and other exceptions propagate.
     */
    private static void assertFails(int code, Call call) {
        try {
            call.run();
            fail("expected " + code);
        } catch (SeafException e) {
            assertEquals(code, e.getCode());
        }
    }

    interface Call {
        void run() throws SeafException;
    }

    private SeafRepo repo(String name) throws SeafException {
        // Looks up by name because repo IDs differ from the repo names.
        for (SeafRepo r : dm.getRepos(false)) if (r.name.equals(name)) return r;
        throw new AssertionError(name);
    }

    @Test
    public void loginWrongPasswordShowsServerError() {
        try {
            DataManager.login(ts.url, TestServer.EMAIL, "nope");
            fail();
        } catch (SeafException e) {
            assertEquals(401, e.getCode());
            assertEquals("Incorrect email or password", e.getMessage());
        }
    }

    @Test
    public void listsReposAndFolders() throws Exception {
        List<SeafRepo> repos = dm.getRepos(true);
        // The two repos made in setUp.
        assertEquals(2, repos.size());
        // The ID is not the repo's folder name.
        assertFalse(repo("Docs").id.equals("Docs"));
        List<SeafDirent> root = dm.getDirents(repo("Docs").id, "/", false);
        assertEquals("notes", root.get(0).name);
        assertTrue(root.get(0).dir);
        assertEquals(4, dm.getDirents(repo("Docs").id, "/notes", false).get(0).size);
        // forceRefresh true makes the missing folder go to the server, which answers 404.
        assertFails(404, () -> dm.getDirents(repo("Docs").id, "/missing", true));
    }

    @Test
    public void encryptedRepoIsLockedUntilRightPassword() throws Exception {
        ts.encrypt("Docs", "pw");
        String id = repo("Docs").id;
        assertTrue(dm.needsPassword(id));
        // A locked repo's folders are refused with 423 until the password is set.
        assertFails(423, () -> dm.getDirents(id, "/", true));
        // A wrong password is refused with 403 and leaves the repo locked.
        assertFails(403, () -> dm.setPassword(id, "wrong"));
        assertTrue(dm.needsPassword(id));
        dm.setPassword(id, "pw");
        assertFalse(dm.needsPassword(id));
        // Once unlocked, the root holds its one entry, "notes".
        assertEquals(1, dm.getDirents(id, "/", true).size());
    }

    @Test
    public void createsFoldersAndFilesOnce() throws Exception {
        String id = repo("Docs").id;
        dm.createDir(id, "/", "new");
        // createDir updates the cache: "notes" plus "new" make 2 entries.
        assertEquals(2, dm.getCachedDirents(id, "/").size());
        assertFails(409, () -> dm.createDir(id, "/", "new"));
        // A blank name is refused with 400.
        assertFails(400, () -> dm.createFile(id, "/", " "));
        dm.createFile(id, "/new", "empty.txt");
        // The new file is empty and is the only entry in /new.
        assertEquals(0, dm.getCachedDirents(id, "/new").get(0).size);
    }

    @Test
    public void uploadThenDownloadSameBytesAndShare() throws Exception {
        String id = repo("Photos").id;
        File local = new File(ts.dataDir, "up.bin");
        TestServer.write(local, "hello bytes");
        dm.uploadFile(id, "/", local.getPath());
        // The root held a.jpg; the upload adds up.bin, giving 2.
        assertEquals(2, dm.getCachedDirents(id, "/").size());
        File got = dm.downloadFile("Photos", id, "/up.bin", new DataManager.ProgressMonitor() {
            public void onProgress(long done, long total) { }
            public boolean isCancelled() { return false; }
        });
        // The download lands at the local file path for that repo name and path.
        assertEquals(dm.getLocalRepoFile("Photos", id, "/up.bin"), got);
        assertEquals("hello bytes", TestServer.read(got));
        // The share link opens with a plain URL request, with no login, and gives the uploaded
        // bytes.
        try (InputStream in = new URL(dm.getShareLink(id, "/up.bin")).openStream()) {
            assertEquals("hello bytes", new String(in.readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void copyMoveSearchDelete() throws Exception {
        String docs = repo("Docs").id, photos = repo("Photos").id;
        // false copies, so the source stays; the move below with true removes it.
        dm.copyMove(false, docs, "/notes/Todo.TXT", photos, "/");
        assertTrue(new File(ts.repoDir("Docs"), "notes/Todo.TXT").exists());
        dm.copyMove(true, photos, "/a.jpg", docs, "/notes");
        assertFalse(new File(ts.repoDir("Photos"), "a.jpg").exists());
        assertEquals(2, dm.getCachedDirents(docs, "/notes").size());
        JSONArray found = dm.search("todo");
        assertEquals(2, found.length());
        assertEquals("/notes/Todo.TXT", found.getJSONObject(0).getString("path"));
        dm.delete(docs, "/notes");
        // notes was the root's only entry, so deleting it empties the cached root.
        assertTrue(dm.getCachedDirents(docs, "/").isEmpty());
        assertFalse(new File(ts.repoDir("Docs"), "notes").exists());
    }
}
