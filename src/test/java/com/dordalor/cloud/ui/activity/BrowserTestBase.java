/*
 * Shared fixture for the browser tests: before each test it fills a TestServer with two repos,
 * logs in, provides the transfer service and starts a BrowserActivity for that account, then waits
 * until the repo list shows "Docs" and the activity holds its transfer service. The helpers read
 * the shown names from the repos fragment's adapter and drive rows by name through click, enter
 * and the long-click action dialog. taskDialog reaches the dialog fragment tagged "DialogFragment"
 * to type into it and press OK, and errorOf reads its error line. Most helpers call
 * TestServer.idle after acting so pending UI work has run before the test asserts.
 */
package com.dordalor.cloud.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordalor.cloud.R;
import com.dordalor.cloud.TestServer;
import com.dordalor.cloud.account.Account;
import com.dordalor.cloud.data.DataManager;
import com.dordalor.cloud.data.SeafDirent;
import com.dordalor.cloud.data.SeafRepo;
import com.dordalor.cloud.transfer.TransferService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in with two repos and a BrowserActivity on it. */
public abstract class BrowserTestBase {
    protected TestServer ts;
    protected Account account;
    protected TransferService tx;
    protected BrowserActivity browser;

    @Before
    public void startBrowser() throws Exception {
        ts = new TestServer();
        ts.file("Docs", "/a.txt", "alpha");
        ts.file("Docs", "/sub/b.txt", "beta");
        ts.file("Safe", "/secret.txt", "psst");
        // Safe is encrypted after its file is added, so secret.txt sits in a repo locked with
        // "pw".
        ts.encrypt("Safe", "pw");
        account = ts.login();
        tx = TestServer.provideTransferService();
        browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("account", account)).setup().get();
        // The list loads asynchronously and the service binding arrives separately, so both are
        // awaited; tests that read browser.txService rely on the second.
        TestServer.await("repos", () -> names().contains("Docs") && browser.txService != null);
    }

    @After
    public void stopServer() {
        ts.server.stop();
    }

    protected String repoID(String name) {
        // Searches only the cached repo list, filled by the wait in startBrowser, and throws an
        // AssertionError carrying the name when no repo matches.
        for (SeafRepo repo : new DataManager(account).getCachedRepos()) if (repo.name.equals(name)) return repo.id;
        throw new AssertionError(name);
    }

    /** The names in the browser's list. */
    protected List<String> names() {
        List<String> names = new ArrayList<String>();
        // While the fragment or its adapter is absent the result is an empty list, so await
        // conditions can poll it before anything has loaded.
        ListAdapter adapter = browser.getReposFragment() == null ? null : browser.getReposFragment().getListAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Rows are repos at the top level and dirents inside a repo; any other item type fails
            // the cast.
            names.add(item instanceof SeafRepo ? ((SeafRepo) item).name : ((SeafDirent) item).name);
        }
        return names;
    }

    protected void click(String name) {
        ListView list = browser.getReposFragment().getListView();
        // indexOf returns -1 for a name not shown, which getView cannot use, so callers must pass
        // a name currently listed.
        int position = names().indexOf(name);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        TestServer.idle();
    }

    protected void enter(String repo) {
        click(repo);
        // Entry counts as done once the repo's own name is gone and at least one row is shown, so
        // for a repo with no entries this wait never succeeds.
        TestServer.await("repo " + repo, () -> !names().contains(repo) && !names().isEmpty());
    }

    /** Long-clicks the item and picks the action with that title. */
    protected void action(String name, String title) {
        ListView list = browser.getReposFragment().getListView();
        int position = names().indexOf(name);
        // The long-click listener is called directly with a null view; the item's action list then
        // comes up as the latest AlertDialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        TestServer.idle();
        ShadowAlertDialog actions = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The action is chosen by its shown title, so a title missing from the dialog yields index
        // -1.
        actions.clickOnItem(Arrays.asList(actions.getItems()).indexOf(title));
        TestServer.idle();
    }

    /** The task dialog on show, with its text typed and OK pressed when text is not null. */
    protected AlertDialog taskDialog(String text) {
        return taskDialog(browser, text);
    }

    protected static AlertDialog taskDialog(FragmentActivity activity, String text) {
        // A null lookup result makes getDialog throw, so a dialog fragment with this tag must
        // already be shown.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogFragment");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        if (text != null) {
            ((EditText) ((ViewGroup) dialog.findViewById(R.id.content)).getChildAt(0)).setText(text);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        return dialog;
    }

    protected static String errorOf(AlertDialog dialog) {
        TextView error = (TextView) dialog.findViewById(R.id.error_text);
        // Returns null while the error view is hidden, so error text left over in it does not
        // count.
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }
}
