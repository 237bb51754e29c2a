/*
 * Tests the long-click actions on browser items (open with, share link, download, delete and daily
 * notification), choosing each through BrowserTestBase's action helper by its title. registerApp
 * adds a fake app to the package manager so that intents fired by the browser resolve to a known
 * package, and pick chooses from whichever dialog comes next. Outcomes are read from started
 * intents, the clipboard, toasts, the transfer task list and the server's repo directory.
 */
package com.dordalor.cloud.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.text.ClipboardManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dordalor.cloud.R;
import com.dordalor.cloud.TestServer;
import com.dordalor.cloud.data.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ItemActionsTest extends BrowserTestBase {
    /**
     * Registers an app whose package and label are the given name and whose activity is name plus
     * ".Main", resolving for intents matching this one.
     */
    private void registerApp(Intent intent, String name) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = name;
        app.activityInfo.name = name + ".Main";
        app.nonLocalizedLabel = name;
        shadowOf(browser.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /**
     * Clicks an item in the latest dialog and idles so its handler has run.
     */
    private static void pick(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        TestServer.idle();
    }

    @Test
    public void openWithFetchesOnlineAndOpensLocalCopyOffline() throws Exception {
        enter("Docs");
        File local = new DataManager(account).getLocalRepoFile("Docs", repoID("Docs"), "/a.txt");
        registerApp(BrowserActivity.viewIntent(local), "viewer");
        action("a.txt", "Open with");
        // Online, choosing Open with first downloads the file into the local repo cache; the
        // viewer starts once the fetch ends and fetchFileDialog is cleared.
        pick(0);
        TestServer.await("fetched", () -> shadowOf(browser).peekNextStartedActivity() != null);
        assertEquals("viewer", shadowOf(browser).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("alpha", TestServer.read(local));
        assertNull(browser.fetchFileDialog);
        ConnectivityManager cm = (ConnectivityManager) browser.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Open with opens the cached copy at once: the viewer starts
        // without waiting and the task count stays at the first download's 1.
        shadowOf(cm).setActiveNetworkInfo(null);
        action("a.txt", "Open with");
        pick(0);
        assertEquals("viewer", shadowOf(browser).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(1, tx.getAllDownloadTaskInfos().size());
    }

    @Test
    public void shareLinkCopiedOrSentToApp() throws Exception {
        enter("Docs");
        registerApp(new Intent(Intent.ACTION_SEND).setType("text/plain"), "sender");
        action("a.txt", "Share link");
        // Item 0 copies the link to the clipboard, and fetching that link over HTTP must return
        // the file's content.
        pick(0);
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        TestServer.await("clipboard", clipboard::hasText);
        assertEquals("Share link copied to clipboard", ShadowToast.getTextOfLatestToast());
        try (InputStream in = new URL(clipboard.getText().toString()).openStream()) {
            assertEquals("alpha", new String(in.readAllBytes(), "UTF-8"));
        }
        action("sub", "Share link");
        // Item 1 sends the link to an app, here the registered sender; a folder link also begins
        // with the server URL followed by "/s/".
        pick(1);
        TestServer.await("sent", () -> shadowOf(browser).peekNextStartedActivity() != null);
        Intent sent = shadowOf(browser).getNextStartedActivity();
        assertEquals("sender", sent.getComponent().getPackageName());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(ts.url + "/s/"));
    }

    @Test
    public void downloadAsksPasswordOfLockedRepoFirst() throws Exception {
        enter("Docs");
        // Docs is locked on the server after the browser entered it, and refreshing the repo list
        // lets the client see the lock, so Download asks for the password before queuing anything.
        ts.encrypt("Docs", "pw");
        new DataManager(account).getRepos(true);
        action("a.txt", "Download");
        assertTrue(tx.getAllDownloadTaskInfos().isEmpty());
        taskDialog("pw");
        TestServer.await("queued", () -> tx.getAllDownloadTaskInfos().size() == 1);
        // Once the password has been given, a second download is queued at once without another
        // dialog.
        action("a.txt", "Download");
        assertEquals(2, tx.getAllDownloadTaskInfos().size());
    }

    @Test
    public void deleteRemovesFromServerAndList() {
        enter("Docs");
        action("sub", "Delete");
        taskDialog(null).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.await("deleted", () -> !names().contains("sub"));
        assertFalse(new File(ts.repoDir("Docs"), "sub").exists());
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyNotificationSetsFlag() {
        action("Docs", "Daily notification");
        AlertDialog dialog = taskDialog(null);
        ((ViewGroup) dialog.findViewById(R.id.content)).getChildAt(0).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.await("saved", () -> "Daily notification saved".equals(ShadowToast.getTextOfLatestToast()));
        // The setting is stored on the server as a ".daily" file in the repo, and the repo's row
        // shows it on its second line.
        assertTrue(new File(ts.repoDir("Docs"), ".daily").exists());
        ListView list = browser.getReposFragment().getListView();
        TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text2);
        assertEquals("daily notification on", row.getText().toString());
    }
}
