/*
 * Starts the launcher screen under Robolectric against a local test server and prints what it
 * shows. Both services are registered before the activity is built, so bindService calls made
 * during its startup receive their binders. print walks the view tree depth first and skips hidden
 * views with their children. It prints each TextView's text and each ListView's item count and
 * items, and the server is stopped at the end.
 */
package com.dordalor.cloud;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dordalor.cloud.ui.activity.AccountsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (mvn -q test -Dtest=StartApp): the server stand-in on this machine, the
 * services as the system would give them, and the launcher screen, printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestServer ts = new TestServer();
        System.out.println("Server stand-in at " + ts.url + " (user " + TestServer.EMAIL + ")");
        TestServer.provideTransferService();
        TestServer.provideMonitorService();
        AccountsActivity activity = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        System.out.println("== " + activity.getTitle() + " ==");
        print(activity.findViewById(android.R.id.content));
        ts.server.stop();
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Checked before ViewGroup because a ListView is also a ViewGroup; its rows come from the
        // adapter, not from child views.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            System.out.println("[list of " + list.getAdapter().getCount() + " accounts]");
            for (int i = 0; i < list.getAdapter().getCount(); i++) System.out.println("  " + list.getAdapter().getItem(i));
        } else if (view instanceof TextView) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
