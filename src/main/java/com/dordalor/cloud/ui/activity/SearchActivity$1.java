/*
 * Tracks the activity's binding to the transfer service. On connect it casts the binder to
 * TransferService.TransferBinder and stores the service it returns in the activity. On disconnect
 * it stores null, and it starts no other work in either case.
 */
package com.dordalor.cloud.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.dordalor.cloud.transfer.TransferService;

public class SearchActivity$1 implements ServiceConnection {
    public static transient volatile IncrementalChange $change;

    public final SearchActivity activity;

    public SearchActivity$1(final SearchActivity activity) {
        this.activity = activity;
    }

    // Called when the connection with the service is established
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        final IncrementalChange change = $change;

        // When $change holds a replacement, the call and its arguments are handed to it and the
        // normal body is skipped.
        if (change != null) {
            change._access$dispatch(
                    "onServiceConnected.(Landroid/content/ComponentName;Landroid/os/IBinder;)V",
                    new Object[]{this,className,service}
            );

            return;
        }

        // The cast assumes the binder comes from TransferService; any other IBinder type throws
        // ClassCastException here.
        SearchActivity.setTxService(activity, ((TransferService.TransferBinder) service).getService());
        Log.d("SearchActivity", "bind TransferService");
    }

    // Called when the connection with the service disconnects unexpectedly
    @Override
    public void onServiceDisconnected(ComponentName className) {
        final IncrementalChange change = $change;

        if (change != null) {
            change._access$dispatch(
                    "onServiceDisconnected.(Landroid/content/ComponentName;)V",
                    new Object[]{this,className}
            );

            return;
        }

        // Clearing the reference leaves the activity holding null rather than a service that is no
        // longer connected.
        SearchActivity.setTxService(activity, null);
    }
}
