package com.dordalor.cloud.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.dordalor.cloud.transfer.TransferService;

/**
 * Binding callback for TransferService. The IBinder is cast to TransferService.TransferBinder, so
 * any other binder type throws ClassCastException.
 */
public class FileActivity$1 implements ServiceConnection {
    public static transient volatile IncrementalChange $change;

    public final FileActivity activity;

    public FileActivity$1(final FileActivity activity) {
        this.activity = activity;
    }

    // Called when the connection with the service is established
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        final IncrementalChange change = $change;

        // When $change is set, the call and its arguments are handed to it and the body below is
        // skipped.
        if (change != null) {
            change._access$dispatch(
                    "onServiceConnected.(Landroid/content/ComponentName;Landroid/os/IBinder;)V",
                    new Object[]{this,className,service}
            );

            return;
        }

        Log.d("FileActivity", "TransferService connected");


        // The service goes to setTxService before startDownload runs, so that step always follows
        // the handoff.
        FileActivity.setTxService(activity, ((TransferService.TransferBinder) service).getService());

        FileActivity.startDownload(activity);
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
        }

    }
}
