/*
 * Holds a table name with the add and update versions that SyncService stores once that table
 * finishes syncing.
 */
package com.velrovia.bases.http;

class TableTrack {
    final SyncService owner;
    public String name;
    int addVersion, updateVersion;

    public TableTrack(SyncService service, String tableName, int addV, int updateV) {
        owner = service;
        name = tableName;
        addVersion = addV;
        updateVersion = updateV;
    }
}
