/*
 * Carries one table's response into SyncService.syncTable. SyncService runs it directly on the
 * callback's thread.
 */
package com.velrovia.bases.http;

class SyncRunnable implements Runnable {
    final SyncService service;
    final String table, data;

    SyncRunnable(SyncService syncService, String table, String data) {
        this.service = syncService;
        this.table = table;
        this.data = data;
    }

    @Override
    public void run() {
        service.syncTable(this.table, this.data);
    }
}
