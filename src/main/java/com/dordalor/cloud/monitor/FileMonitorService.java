/*
 * Android service that builds the update manager and file monitor, binds the transfer service and
 * listens for its broadcasts; onDestroy undoes these steps in reverse order.
 */
package com.dordalor.cloud.monitor;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.dordalor.cloud.transfer.TransferService;

/**
 * Watches the local copies of downloaded files and uploads them back when they are edited.
 */
public class FileMonitorService extends Service {
    public class MonitorBinder extends Binder {
        public FileMonitorService getService() {
            return FileMonitorService.this;
        }
    }

    private final IBinder binder = new MonitorBinder();
    /**
     * Package-private so classes in this package, such as those handed this service below, can
     * reach these fields.
     */
    AutoUpdateManager updateManager;
    FileMonitor monitor;
    /** The bound transfer service. */
    TransferService txService;
    private TransferServiceConnection connection;
    private TransferTaskReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        updateManager = new AutoUpdateManager();
        // The manager is built first because the monitor takes it as its change listener.
        monitor = new FileMonitor(updateManager);
        connection = new TransferServiceConnection(this);
        // BIND_AUTO_CREATE starts the transfer service if it is not running yet.
        bindService(new Intent(this, TransferService.class), connection, BIND_AUTO_CREATE);
        receiver = new TransferTaskReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(TransferService.BROADCAST_ACTION));
        // Runs on its own thread, so MonitorRunnable's work stays off the main thread.
        new Thread(new MonitorRunnable(this)).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        monitor.stop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        unbindService(connection);
        super.onDestroy();
    }
}
