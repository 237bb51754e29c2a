/*
 * Tests the path chooser used by copy and move, moves within one repo, and search, all started
 * from the BrowserTestBase fixture. The helpers start SeafilePathChooserActivity from the intent
 * the browser fired, wait until its list shows the expected rows, pick rows by text, and hand the
 * chooser's result back to the browser with receiveResult, doing by hand the round trip that
 * Android would otherwise carry out. The browser then shows a confirm dialog whose OK button runs
 * the task, and the outcome is checked on the server's repo directories, on toasts and on names().
 */
package com.dordalor.cloud.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dordalor.cloud.R;
import com.dordalor.cloud.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooserAndSearchTest extends BrowserTestBase {
    private static List<String> rows(Activity activity, int listID) {
        ListAdapter adapter = ((ListView) activity.findViewById(listID)).getAdapter();
        List<String> rows = new ArrayList<String>();
        // Row text is String.valueOf of each adapter item, so it follows the items' toString;
        // search rows read as "repo: path".
        for (int i = 0; i < adapter.getCount(); i++) rows.add(String.valueOf(adapter.getItem(i)));
        return rows;
    }

    private SeafilePathChooserActivity chooser(Intent intent, List<String> shown) {
        SeafilePathChooserActivity chooser = Robolectric.buildActivity(SeafilePathChooserActivity.class, intent).setup().get();
        // Returns only once the list equals the expected rows, so the chooser has finished that
        // load.
        TestServer.await("chooser", () -> rows(chooser, R.id.chooser_list).equals(shown));
        return chooser;
    }

    private void choose(SeafilePathChooserActivity chooser, String name) {
        ((ListView) chooser.findViewById(R.id.chooser_list)).performItemClick(null, rows(chooser, R.id.chooser_list).indexOf(name), 0);
        TestServer.idle();
    }

    /** Picks the action, chooses the root of Safe in the chooser and confirms. */
    private void copyOrMoveToSafe(String name, String action, boolean askPassword) {
        action(name, action);
        Intent intent = shadowOf(browser).getNextStartedActivityForResult().intent;
        SeafilePathChooserActivity chooser = chooser(intent, Arrays.asList("Docs", "Safe"));
        choose(chooser, "Safe");
        // Choosing the encrypted Safe first leaves the repo list in place and opens a password
        // dialog on the chooser, which the helper answers with "pw".
        if (askPassword) {
            assertEquals(Arrays.asList("Docs", "Safe"), rows(chooser, R.id.chooser_list));
            taskDialog(chooser, "pw");
        }
        // The chooser lists folders only, so the root of Safe shows as an empty list even though
        // it holds secret.txt.
        TestServer.await("Safe", () -> rows(chooser, R.id.chooser_list).isEmpty());
        chooser.findViewById(R.id.ok).performClick();
        shadowOf(browser).receiveResult(intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        TestServer.idle();
        // The confirm dialog appears once the result is received, and pressing its OK button
        // starts the copy or move.
        taskDialog(null).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void copyThenMoveIntoEncryptedRepo() {
        enter("Docs");
        // The copy asks for Safe's password; the move that follows in this test passes askPassword
        // false, so no password dialog is expected for it.
        copyOrMoveToSafe("a.txt", "Copy", true);
        TestServer.await("copied", () -> "Copied successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(ts.repoDir("Safe"), "a.txt").isFile());
        // A copy leaves the source listed, while a move removes sub from the listing and carries
        // b.txt with it.
        assertTrue(names().contains("a.txt"));
        copyOrMoveToSafe("sub", "Move", false);
        TestServer.await("moved", () -> "Moved successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(ts.repoDir("Safe"), "sub/b.txt").isFile());
        assertFalse(names().contains("sub"));
    }

    /** Moves the item into a folder of Docs, as the chooser returns it, and confirms. */
    private AlertDialog moveWithinDocs(String name, String dir) {
        action(name, "Move");
        Intent intent = shadowOf(browser).getNextStartedActivityForResult().intent;
        // The chooser is skipped: the result intent is built directly with the repo, folder and
        // account extras, using the key names shown here.
        shadowOf(browser).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("repoNAME", "Docs")
                .putExtra("repoID", repoID("Docs")).putExtra("dir", dir).putExtra("account", account));
        TestServer.idle();
        AlertDialog dialog = taskDialog(null);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void moveIntoItsOwnFolderOrIntoItselfLosesNothing() {
        enter("Docs");
        // Moving a.txt into "/", the folder it already sits in, reports success and keeps the
        // file.
        moveWithinDocs("a.txt", "/");
        TestServer.await("moved", () -> "Moved successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(ts.repoDir("Docs"), "a.txt").isFile());
        assertTrue(names().contains("a.txt"));
        // Moving sub into /sub, that is into itself, is refused with an error in the confirm
        // dialog, and nothing is nested or lost.
        AlertDialog dialog = moveWithinDocs("sub", "/sub");
        TestServer.await("refused", () -> errorOf(dialog) != null);
        assertTrue(new File(ts.repoDir("Docs"), "sub/b.txt").isFile());
        assertFalse(new File(ts.repoDir("Docs"), "sub/sub").exists());
    }

    @Test
    public void chooserNewFolderAndCancel() {
        Intent intent = new Intent(browser, SeafilePathChooserActivity.class).putExtra("account", account);
        SeafilePathChooserActivity chooser = chooser(intent, Arrays.asList("Docs", "Safe"));
        // OK stays disabled at the repo list, before any repo is chosen.
        assertFalse(chooser.findViewById(R.id.ok).isEnabled());
        choose(chooser, "Docs");
        // Docs is shown as just "sub" because a.txt, being a file, is left out.
        TestServer.await("Docs", () -> rows(chooser, R.id.chooser_list).equals(Arrays.asList("sub")));
        chooser.findViewById(R.id.new_folder).performClick();
        TestServer.idle();
        taskDialog(chooser, "fresh");
        // The new folder appears alongside sub, listed before it.
        TestServer.await("new folder", () -> rows(chooser, R.id.chooser_list).equals(Arrays.asList("fresh", "sub")));
        chooser.findViewById(R.id.cancel).performClick();
        // Cancelling returns RESULT_CANCELED with no result intent and closes the chooser.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
        assertNull(shadowOf(chooser).getResultIntent());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void searchFindsFilesAnyCaseAndDownloadsTapped() {
        shadowOf(browser).clickMenuItem(R.id.search);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(browser).getNextStartedActivity()).setup().get();
        search.findViewById(R.id.search_button).performClick();
        // Searching with an empty query only shows this toast.
        assertEquals("Type what to search for", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_query)).setText("TXT");
        search.findViewById(R.id.search_button).performClick();
        TestServer.await("results", () -> !rows(search, R.id.search_results).isEmpty());
        assertEquals(Arrays.asList("Docs: /a.txt", "Docs: /sub/b.txt"), rows(search, R.id.search_results));
        ((ListView) search.findViewById(R.id.search_results)).performItemClick(null, 1, 0);
        assertEquals("/sub/b.txt", tx.getAllDownloadTaskInfos().get(0).pathInRepo);
    }
}
