/*
 * Exercises TransferService against a TestServer whose only repo, "Docs", holds "/a.txt". Each
 * test queues a task through the service, keeps the task info object it returns, polls that
 * object's state until the task ends, then checks the files on disk. setUp logs in before reading
 * the repo ID because the ID comes from the account's repo list, and tearDown stops the server
 * after every test.
 */
package com.dordalor.cloud.transfer;

import com.dordalor.cloud.TestServer;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class TransferServiceTest {
    private TestServer ts;
    private Account account;
    private String repoID;
    private TransferService tx;

    @Before
    public void setUp() throws Exception {
        ts = new TestServer();
        ts.file("Docs", "/a.txt", "content");
        account = ts.login();
        repoID = new DataManager(account).getRepos(true).get(0).id;
        tx = TestServer.provideTransferService();
    }

    @After
    public void tearDown() {
        ts.server.stop();
    }

    @Test
    public void downloadFinishesIntoLocalCache() throws Exception {
        DownloadTaskInfo info = tx.getDownloadTaskInfo(tx.addDownloadTask(account, "Docs", repoID, "/a.txt"));
        TestServer.await("download", () -> info.state == TaskState.FINISHED);
        // finished is a byte count: "content" is seven one-byte characters, so a complete download
        // reports 7.
        assertEquals(7, info.finished);
        assertEquals("content", TestServer.read(new File(info.localFilePath)));
    }

    @Test
    public void cancelledDownloadLeavesNoFile() {
        int id = tx.addDownloadTask(account, "Docs", repoID, "/a.txt");
        tx.cancelDownloadTask(id);
        // Cancelling completes asynchronously, so the test waits for the state rather than
        // asserting at once; the cancelled task is the only one, at index 0.
        TestServer.await("cancel", () -> tx.getAllDownloadTaskInfos().get(0).state == TaskState.CANCELLED);
        assertFalse(new File(tx.getDownloadTaskInfo(id).localFilePath).exists());
    }

    @Test
    public void uploadCopiesToLocalCache() throws Exception {
        File local = new File(ts.dataDir, "new.txt");
        TestServer.write(local, "fresh");
        UploadTaskInfo info = tx.getUploadTaskInfo(tx.addTaskToUploadQue(account, repoID, "Docs", "/", local.getPath(), false, true));
        TestServer.await("upload", () -> info.state == TaskState.FINISHED);
        // The uploaded file must land both in the server's repo directory and in the account's
        // local repo cache, so both copies are checked.
        assertEquals("fresh", TestServer.read(new File(ts.repoDir("Docs"), "new.txt")));
        assertEquals("fresh", TestServer.read(new DataManager(account).getLocalRepoFile("Docs", repoID, "/new.txt")));
    }
}
