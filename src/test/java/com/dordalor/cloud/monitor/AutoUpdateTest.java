/*
 * Tests that the file monitor service uploads edited local copies of downloaded files back to the
 * server. setUp starts a server with one repo holding /dir/a.txt, registers both services as the
 * system would, and waits until the monitor has started. One test goes from download to edit to
 * upload back. The other makes an upload fail on a locked repo and checks that the update stays
 * queued until the transfer service connects again.
 */
package com.dordalor.cloud.monitor;

import com.dordalor.cloud.TestServer;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.data.SeafCachedFile;
import com.dordalor.cloud.transfer.DownloadTaskInfo;
import com.dordalor.cloud.transfer.TaskState;
import com.dordalor.cloud.transfer.TransferService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AutoUpdateTest {
    private TestServer ts;
    private Account account;
    private String repoID;
    private TransferService tx;
    private FileMonitorService service;

    @Before
    public void setUp() throws Exception {
        ts = new TestServer();
        ts.file("Docs", "/dir/a.txt", "old");
        account = ts.login();
        repoID = new DataManager(account).getRepos(true).get(0).id;
        tx = TestServer.provideTransferService();
        service = TestServer.provideMonitorService();
        TestServer.await("monitor start", () -> service.monitor.isStarted());
    }

    @After
    public void tearDown() {
        service.onDestroy();
        ts.server.stop();
    }

    @Test
    public void editedDownloadIsUploadedBack() throws Exception {
        // The monitor must be bound to this very transfer service instance.
        assertSame(tx, service.txService);
        DownloadTaskInfo info = tx.getDownloadTaskInfo(tx.addDownloadTask(account, "Docs", repoID, "/dir/a.txt"));
        TestServer.await("download", () -> info.state == TaskState.FINISHED);
        // Runs main-thread work left after the download finished before the file is edited.
        TestServer.idle();
        File local = new File(info.localFilePath);
        TestServer.write(local, "edited");
        // Moves the modification time 5 s ahead so it differs from the one the download left.
        local.setLastModified(local.lastModified() + 5000);
        File remote = new File(ts.repoDir("Docs"), "dir/a.txt");
        // Done only when the server holds the edited text and no pending update remains.
        TestServer.await("upload back", () -> TestServer.readQuietly(remote).equals("edited") && service.updateManager.infos.isEmpty());
    }

    @Test
    public void failedUpdateStaysPendingUntilNextConnection() throws Exception {
        // Locking the repo makes the upload below fail.
        ts.encrypt("Docs", "pw");
        File local = new File(ts.dataDir, "a.txt");
        TestServer.write(local, "edited");
        SeafCachedFile cached = new SeafCachedFile(account, repoID, "Docs", "/dir/a.txt", local.getPath());
        // The change is reported directly instead of through a file watch.
        service.updateManager.onCachedFiledChanged(account, cached, local);
        TestServer.await("failed upload", () -> !tx.getAllUploadTaskInfos().isEmpty()
                && tx.getAllUploadTaskInfos().get(0).state == TaskState.FAILED);
        TestServer.idle();
        // The failed update stays queued as its only entry.
        assertEquals(1, service.updateManager.infos.size());
        new DataManager(account).setPassword(repoID, "pw");
        // A fresh connection to the transfer service is what retries the queued update, now that
        // the password is set.
        new TransferServiceConnection(service).onServiceConnected(null, tx.onBind(null));
        TestServer.await("second upload", () -> service.updateManager.infos.isEmpty());
        assertEquals("edited", TestServer.read(new File(ts.repoDir("Docs"), "dir/a.txt")));
    }
}
