/*
 * Drives the account screens through Robolectric against a TestServer: adding an account from the
 * list, refused and failed logins, the server field's scheme prefix, and the single sign-on page.
 * setUp provides the transfer and monitor services before any activity starts, and the first test
 * asserts that AccountsActivity holds a monitor service. The logIn helper fills the form, clicks
 * login, waits for the attempt to end and returns the status text, which the tests compare against
 * the expected messages.
 */
package com.dordalor.cloud.ui.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dordalor.cloud.R;
import com.dordalor.cloud.TestServer;
import com.dordalor.cloud.account.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountsActivityTest {
    private TestServer ts;

    @Before
    public void setUp() throws Exception {
        ts = new TestServer();
        TestServer.provideTransferService();
        TestServer.provideMonitorService();
    }

    @After
    public void tearDown() {
        ts.server.stop();
    }

    /**
     * Builds and sets up an AccountDetailActivity whose only extra is "status", which these tests
     * pass as "one" or "two".
     */
    private AccountDetailActivity detail(String status) {
        return Robolectric.buildActivity(AccountDetailActivity.class,
                new Intent().putExtra("status", status)).setup().get();
    }

    private String logIn(AccountDetailActivity detail, String server, String password) {
        detail.serverText.setText(server);
        ((EditText) detail.findViewById(R.id.email)).setText(TestServer.EMAIL);
        ((EditText) detail.findViewById(R.id.password)).setText(password);
        detail.findViewById(R.id.login).performClick();
        TextView status = (TextView) detail.findViewById(R.id.status);
        // Login runs in the background and the status starts with "Working" meanwhile; the wait
        // ends on either outcome, the activity finishing after success or the status being
        // replaced by a message after failure.
        TestServer.await("login", () -> detail.isFinishing() || !status.getText().toString().startsWith("Working"));
        return status.getText().toString();
    }

    @Test
    public void addAccountEndToEnd() {
        ActivityController<AccountsActivity> controller = Robolectric.buildActivity(AccountsActivity.class).setup();
        AccountsActivity accounts = controller.get();
        assertNotNull(accounts.monitorService);
        accounts.findViewById(R.id.add_account).performClick();
        TestServer.idle();
        // Item 0 of the dialog opened by add_account must lead to AccountDetailActivity, as the
        // next intent check shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent next = shadowOf(accounts).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), next.getComponent().getClassName());
        AccountDetailActivity detail = Robolectric.buildActivity(AccountDetailActivity.class, next).setup().get();
        assertTrue(detail.securedConnectionSw.isChecked());
        assertEquals("https://", detail.serverText.getText().toString());
        detail.securedConnectionSw.setChecked(false);
        logIn(detail, ts.url, TestServer.PASSWORD);
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(TestServer.EMAIL, ((Account) browser.getParcelableExtra("account")).email);
        // The pause and resume cycle runs before the count check, so the list is expected to show
        // the account saved by the login as its single row.
        controller.pause().resume();
        ListView list = (ListView) accounts.findViewById(R.id.account_list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(BrowserActivity.class.getName(), shadowOf(accounts).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsServerError() {
        AccountDetailActivity detail = detail("two");
        assertEquals("Server, email and password must not be empty", logIn(detail, "http://", TestServer.PASSWORD));
        assertEquals("Server, email and password must not be empty", logIn(detail, ts.url, ""));
        // A wrong password reaches the server and its error text is shown; none of the three
        // attempts starts another activity.
        assertEquals("Incorrect email or password", logIn(detail, ts.url, "wrong"));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void serverFieldKeepsItsPrefix() {
        AccountDetailActivity detail = detail("two");
        detail.serverText.setText("http://host");
        detail.serverText.getText().delete(0, 4);
        assertEquals("http://host", detail.serverText.getText().toString());
        detail.securedConnectionSw.setChecked(true);
        assertEquals("https://host", detail.serverText.getText().toString());
    }

    @Test
    public void singleSignOnOpensAcceptedUrlInBrowser() {
        AccountDetailActivity detail = detail("one");
        detail.findViewById(R.id.single_sign_on).performClick();
        ShibbolethActivity sso = Robolectric.buildActivity(ShibbolethActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText server = (EditText) sso.findViewById(R.id.shib_server);
        sso.findViewById(R.id.shib_next).performClick();
        // Pressing next with no host typed starts nothing and shows a toast instead.
        assertNull(shadowOf(sso).getNextStartedActivity());
        assertEquals("The address has no server name", ShadowToast.getTextOfLatestToast());
        sso.findViewById(R.id.shib_https).performClick();
        server.append("idp.example.org");
        assertEquals("http://idp.example.org", server.getText().toString());
        sso.findViewById(R.id.shib_next).performClick();
        // An accepted address is opened as an ACTION_VIEW intent carrying the address as data, and
        // the sign-on activity stays open.
        Intent view = shadowOf(sso).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://idp.example.org", view.getDataString());
        assertFalse(sso.isFinishing());
    }
}
