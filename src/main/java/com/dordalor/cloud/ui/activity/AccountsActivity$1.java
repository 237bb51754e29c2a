/*
 * Receives the result of binding to FileMonitorService and keeps the service instance in the
 * activity's monitorService field, clearing it when the connection is lost, so activity code
 * should expect monitorService to be null.
 */
package com.dordalor.cloud.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dordalor.cloud.monitor.FileMonitorService;

public class AccountsActivity$1 implements ServiceConnection{

	public final AccountsActivity activity;

	public AccountsActivity$1(AccountsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		// Bound to FileMonitorService, cast the IBinder and keep the service instance
		FileMonitorService.MonitorBinder binder = (FileMonitorService.MonitorBinder) service;
		// The cast throws ClassCastException if the binder is not a MonitorBinder.
		activity.monitorService = binder.getService();
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		// Android calls this when the service's process dies unexpectedly; dropping the reference
		// keeps a dead instance from being used.
		activity.monitorService = null;
	}
}
