/*
 * Runnable whose every run asks the owning service's monitor to check all accounts.
 */
package com.dordalor.cloud.monitor;

class MonitorRunnable implements Runnable {
    private final FileMonitorService monitorService;

    public void run() {
        this.monitorService.monitor.monitorAllAccounts();
    }

    MonitorRunnable(FileMonitorService fileMonitorService) {
        this.monitorService = fileMonitorService;
    }
}
