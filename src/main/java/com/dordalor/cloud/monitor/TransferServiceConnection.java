package com.dordalor.cloud.monitor;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dordalor.cloud.transfer.TransferService;

class TransferServiceConnection implements ServiceConnection {
    private final FileMonitorService monitorService;

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Stores the bound service in txService before notifying updateManager, so the field is
        // already set when that call runs.
        this.monitorService.txService = ((TransferService.TransferBinder) iBinder).getService();
        this.monitorService.updateManager.onTransferServiceConnected(this.monitorService.txService);
    }

    public void onServiceDisconnected(ComponentName componentName) {
        // Cleared on disconnect so receivers skip work until the service binds again.
        this.monitorService.txService = null;
    }

    TransferServiceConnection(FileMonitorService fileMonitorService) {
        this.monitorService = fileMonitorService;
    }
}
