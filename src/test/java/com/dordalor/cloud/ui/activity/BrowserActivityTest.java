/*
 * Tests BrowserActivity navigation, dialogs and transfers on the BrowserTestBase fixture: a
 * TestServer with repo "Docs" (a.txt, sub/b.txt) and encrypted repo "Safe", plus a browser already
 * showing the repo list with its transfer service bound. Tests click rows by name, wait for
 * asynchronous loads with TestServer.await, and assert on names(), dialogs, toasts and started
 * intents. Transfers are verified on the server's repo directories or on the task lists of the
 * shared TransferService in tx.
 */
package com.dordalor.cloud.ui.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.dordalor.cloud.R;
import com.dordalor.cloud.TestServer;
import com.dordalor.cloud.transfer.DownloadTaskInfo;
import com.dordalor.cloud.transfer.TaskState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest extends BrowserTestBase {
    /**
     * True when the action bar shows the up arrow, read from the DISPLAY_HOME_AS_UP bit of its
     * display options.
     */
    private boolean upShown() {
        return (browser.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void browsesIntoRepoAndFolderAndBackUp() {
        assertEquals(Arrays.asList("Docs", "Safe"), names());
        click("Docs");
        TestServer.await("repo", () -> names().contains("a.txt"));
        assertEquals(Arrays.asList("a.txt", "sub"), names());
        click("sub");
        TestServer.await("folder", () -> names().equals(Arrays.asList("b.txt")));
        // The asserts after home and after back do not wait, so each of those levels must already
        // be listed when the call returns; home goes up from sub to the root of Docs, and back
        // goes from there to the repo list, where no up arrow is shown.
        shadowOf(browser).clickMenuItem(android.R.id.home);
        assertEquals(Arrays.asList("a.txt", "sub"), names());
        browser.onBackPressed();
        assertEquals(Arrays.asList("Docs", "Safe"), names());
        assertFalse(upShown());
    }

    @Test
    public void transfersPageDisablesUpButton() {
        click("Docs");
        assertTrue(upShown());
        ViewPager pager = (ViewPager) browser.findViewById(R.id.pager);
        // Page 1 of the pager hides the up arrow even though the browser is inside Docs; returning
        // to page 0 shows it again.
        pager.setCurrentItem(1);
        assertFalse(upShown());
        pager.setCurrentItem(0);
        assertTrue(upShown());
    }

    @Test
    public void encryptedRepoAsksPassword() {
        // Clicking the encrypted repo shows no rows and opens a password dialog; a wrong password
        // keeps the dialog open with its error text, and the right one loads the listing and
        // dismisses it.
        click("Safe");
        assertTrue(names().isEmpty());
        AlertDialog dialog = taskDialog("wrong");
        TestServer.await("error", () -> "Wrong password".equals(errorOf(dialog)));
        taskDialog("pw");
        TestServer.await("listing", () -> names().equals(Arrays.asList("secret.txt")));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newFolderAndFile() {
        click("Docs");
        TestServer.await("repo", () -> names().contains("a.txt"));
        shadowOf(browser).clickMenuItem(R.id.new_folder);
        TestServer.idle();
        AlertDialog dialog = taskDialog("  ");
        // A name of only spaces is refused inside the dialog, and the repo still holds just its
        // two entries, a.txt and sub.
        assertEquals("The name must not be empty", errorOf(dialog));
        assertEquals(2, ts.repoDir("Docs").list().length);
        taskDialog("fresh");
        TestServer.await("folder", () -> names().contains("fresh"));
        assertTrue(new File(ts.repoDir("Docs"), "fresh").isDirectory());
        assertEquals("Sucessfully created folder fresh", ShadowToast.getTextOfLatestToast());
        shadowOf(browser).clickMenuItem(R.id.new_file);
        TestServer.idle();
        taskDialog("note.txt");
        TestServer.await("file", () -> names().contains("note.txt"));
        assertTrue(new File(ts.repoDir("Docs"), "note.txt").isFile());
    }

    @Test
    public void uploadPickedWhileUnboundIsQueuedOnConnect() throws Exception {
        click("Docs");
        // The first bound connection is taken as the browser's link to the transfer service;
        // calling onServiceDisconnected on it makes the browser act as if unbound when the picked
        // file arrives.
        ServiceConnection connection = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().get(0);
        connection.onServiceDisconnected(null);
        File picked = new File(ts.dataDir, "picked.txt");
        TestServer.write(picked, "upload me");
        shadowOf(browser).clickMenuItem(R.id.upload);
        Intent chooser = shadowOf(browser).getNextStartedActivityForResult().intent;
        shadowOf(browser).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picker result arrived while unbound, so the upload is held in the browser's pending
        // list instead of being queued.
        assertEquals(1, BrowserActivity.getPendingUploads(browser).size());
        // Reconnecting with the binder from tx.onBind must empty the pending list before the call
        // returns, by handing the held upload to the service.
        connection.onServiceConnected(null, tx.onBind(null));
        assertTrue(BrowserActivity.getPendingUploads(browser).isEmpty());
        File remote = new File(ts.repoDir("Docs"), "picked.txt");
        TestServer.await("upload", () -> TestServer.readQuietly(remote).equals("upload me"));
    }

    /** A provider's file, as the picker hands it: the name is the one the provider gives. */
    public static class NameCursor extends BaseCursor {
        @Override
        public boolean moveToFirst() {
            // Reports a row as present so the caller goes on to read the name column.
            return true;
        }

        @Override
        public String getString(int column) {
            // Every column reads "photo.jpg", so whichever display-name column is queried, the
            // upload takes that name.
            return "photo.jpg";
        }

        /**
         * Closing does nothing, so the code under test can close the cursor without affecting the
         * test.
         */
        @Override
        public void close() {
        }
    }

    @Test
    public void uploadFromProviderKeepsItsName() {
        click("Docs");
        // The URI ends in a document number, not a file name; the upload must be named from the
        // cursor, and its bytes come from the registered stream.
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/42");
        shadowOf(browser.getContentResolver()).setCursor(picked, new NameCursor());
        shadowOf(browser.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("pixels".getBytes()));
        shadowOf(browser).clickMenuItem(R.id.upload);
        Intent chooser = shadowOf(browser).getNextStartedActivityForResult().intent;
        shadowOf(browser).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        File remote = new File(ts.repoDir("Docs"), "photo.jpg");
        TestServer.await("upload", () -> TestServer.readQuietly(remote).equals("pixels"));
    }

    @Test
    public void downloadFolderOnlyOrWithSubfolders() {
        click("Docs");
        TestServer.await("repo", () -> names().contains("a.txt"));
        shadowOf(browser).clickMenuItem(R.id.download_folder);
        // Item 0 downloads only the folder's own files, one task for a.txt; item 1 includes
        // subfolders and adds two tasks, a.txt again and sub/b.txt, making three, with sub/b.txt
        // at index 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestServer.await("one file", () -> tx.getAllDownloadTaskInfos().size() == 1);
        shadowOf(browser).clickMenuItem(R.id.download_folder);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestServer.await("two more", () -> tx.getAllDownloadTaskInfos().size() == 3);
        TestServer.await("done", () -> tx.getAllDownloadTaskInfos().get(2).state == TaskState.FINISHED);
        assertEquals("/sub/b.txt", tx.getAllDownloadTaskInfos().get(2).pathInRepo);
    }

    @Test
    public void tappedFileIsDownloadedAndOpened() throws Exception {
        click("Docs");
        TestServer.await("repo", () -> names().contains("a.txt"));
        click("a.txt");
        // Tapping a file starts FileActivity for a result; it downloads the file, finishes, and
        // returns the local file's path in the "path" extra.
        Intent open = shadowOf(browser).getNextStartedActivityForResult().intent;
        FileActivity fileActivity = Robolectric.buildActivity(FileActivity.class, open).setup().get();
        TestServer.await("download", fileActivity::isFinishing);
        Intent result = shadowOf(fileActivity).getResultIntent();
        File local = new File(result.getStringExtra("path"));
        assertEquals("alpha", TestServer.read(local));
        // A viewer app is registered for the view intent of the local file, so the browser has an
        // activity to start when the result comes back.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "viewer.View";
        shadowOf(browser.getPackageManager()).addResolveInfoForIntent(BrowserActivity.viewIntent(local), viewer);
        // Handing FileActivity's result to the browser makes it open the local file with
        // ACTION_VIEW.
        shadowOf(browser).receiveResult(open, Activity.RESULT_OK, result);
        Intent view = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(local), view.getData());
    }

    @Test
    public void cancelInFileActivityCancelsAndCloses() throws Exception {
        // Opening a FIFO for reading blocks until a writer opens it, so the upload queued from it
        // stalls while FileActivity's download is started and cancelled; mkfifo runs as an
        // external command, so the host must provide it.
        File fifo = new File(ts.dataDir, "blocker");
        new ProcessBuilder("mkfifo", fifo.getPath()).start().waitFor();
        tx.addTaskToUploadQue(account, repoID("Docs"), "Docs", "/", fifo.getPath(), false, false);
        Intent open = new Intent(browser, FileActivity.class).putExtra("account", account).putExtra("repoName", "Docs")
                .putExtra("repoID", repoID("Docs")).putExtra("path", "/a.txt");
        FileActivity fileActivity = Robolectric.buildActivity(FileActivity.class, open).setup().get();
        DownloadTaskInfo info = tx.getDownloadTaskInfo(FileActivity.getTaskID(fileActivity));
        fileActivity.findViewById(R.id.cancel_button).performClick();
        assertTrue(fileActivity.isFinishing());
        // Opening and closing the FIFO for writing releases the stalled upload with empty content;
        // once it finishes, the download must be cancelled with no local file and no error.
        new FileOutputStream(fifo).close();
        TestServer.await("upload", () -> tx.getAllUploadTaskInfos().get(0).state == TaskState.FINISHED);
        assertEquals(TaskState.CANCELLED, info.state);
        assertFalse(new File(info.localFilePath).exists());
        assertNull(info.err);
    }
}
