package com.velrovia.bases.http;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.velrovia.bases.database.CacheDatabase;
import com.velrovia.bases.database.TableSchemas;
import com.velrovia.bases.helpers.SettingsPreferences;
import com.velrovia.main.MainActivity;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Background sync that walks a queue of table names one at a time and fetches each table page by
 * page. Each response arrives through onResponse, and that triggers the next request.
 */
public class SyncService extends IntentService
        implements ResponseListener {

    /**
     * Filled together with tracks in queueChangedTables, so tableIndex picks matching entries in
     * both. In forced mode only this list is filled and tracks stays empty.
     */
    List tables = new ArrayList();
    int tableIndex = 0;
    boolean forceSync;
    ApiClient api;
    SettingsPreferences prefs;
    CacheDatabase database;
    private List tracks = new ArrayList();
    /**
     * skipCount is the row offset of the next page of the current table. It goes back to 0
     * whenever the index moves on.
     */
    int totalUpdates = 0, skipCount = 0;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Released where the chain of requests ends, so that onHandleIntent returns, and the service
     * stops, only after the last table.
     */
    private CountDownLatch chainEnded;

    /**
     * Sole Constructor
     */
    public SyncService() {
        super("SyncService");
    }

    /**
     * Queues every configured table whose stored add or update version
     * differs from the one in "config_tables"
     */
    private void queueChangedTables() {
        try {
            JSONArray list = new JSONArray(prefs.getString("config_tables"));

            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                String name = item.optString("name");

                AppUtils.log("Checking table " + name);

                // A table without a stored "_a" version has never been synced. The update version
                // is checked before the add version so that a changed update version always clears
                // the table.
                if (!prefs.hasKey(name + "_a")) {
                    // Initial sync
                    tables.add(name);
                    tracks.add(new TableTrack(this, name,
                            item.optInt("add"), item.optInt("update")));
                    AppUtils.log("New track for table " + name);
                } else if (prefs.getInt(name + "_u") != item.optInt("update")) { // Data have been updated
                    // syncTable only inserts ids not yet stored, so changed rows would never be
                    // replaced unless the table is emptied first.
                    database.clearTable(name);
                    tables.add(name);
                    tracks.add(new TableTrack(this, name,
                            item.optInt("add"), item.optInt("update")));
                    AppUtils.log("Update data version " + item.optInt("update") + " for table " + name);
                } else if (prefs.getInt(name + "_a") != item.optInt("add")) { // new data available
                    tables.add(name);
                    tracks.add(new TableTrack(this, name,
                            item.optInt("add"), item.optInt("update")));
                    AppUtils.log("New data version " + item.optInt("add") + " for table " + name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the versions of the current table once its paging is finished. This does nothing in
     * forced mode, where tracks is empty.
     */
    private void saveTrackVersion() {
        if (tracks.size() == 0) return;

        TableTrack t = (TableTrack) tracks.get(tableIndex);
        prefs.setInt(t.name + "_a", t.addVersion);
        prefs.setInt(t.name + "_u", t.updateVersion);
    }

    /**
     * Inserts only rows whose id is missing, then either asks for the next page of this table or
     * moves on to the next table.
     */
    final void syncTable(String table, String data) {
        int updates = 0, total = 0;

        try {
            // Validate it is proper Json data
            JSONArray tableData = new JSONArray(data);
            total = tableData.length();
            List columns = database.parseKeys(database.getSchema(table));

            for (int i = 0; i < total; i++) {
                JSONObject row = tableData.getJSONObject(i);
                String id = row.optString("id");

                if (!database.rowExists(table, id)) {
                    // New row ... insert it
                    database.insertRow(table, row, columns);
                    updates++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            total = -1;
        }

        // Keeps paging only while more than half the page was new. With 20 rows, 11 new rows fetch
        // the next page, while 10 end the table. An empty or unparseable response ends the table
        // without storing its versions, so a failed request is queued again next time.
        if (total > 0 && updates > total / 2) {
            // Mostly new rows: fetch the next page of the same table
            skipCount += total;
        } else {
            if (total >= 0) saveTrackVersion();
            tableIndex++;
            skipCount = 0;
        }

        totalUpdates += updates;
        // Each response starts the next request, so the whole sync is one chain of callbacks.
        syncNext();
    }

    private void syncNext() {
        // Without a network the chain simply ends and no further request is made.
        if (!ServerRequest.isOnline(getApplicationContext())){
            notificationManager.cancelAll();
            chainEnded.countDown();
        } else {
            AppUtils.log("Service Started :: skip = " + skipCount + " index = " + tableIndex);

            if (tableIndex < tables.size()) {
                if (forceSync && prefs.getBoolean("setting_notifo")) {
                    // The maximum is the schema count, which equals the queue length in forced
                    // mode, the only mode that shows progress.
                    notificationBuilder.setProgress(TableSchemas.schemas.size(), tableIndex, false);
                    notificationManager.notify(50, notificationBuilder.build());
                }

                String table = (String) tables.get(tableIndex);

                // "st_" tables are skipped when there is no user token. Skipping stores no
                // versions, so a skipped table is queued again next time.
                if (table.startsWith("st_") && !prefs.hasUserToken()) {
                    tableIndex++;
                    syncNext();
                } else {
                    AppUtils.log("Online Service :: table = " + table + " skip = " + skipCount);
                    api.fetchFrom(table, skipCount);
                }
            } else {
                // The summary is shown only for a forced sync that inserted at least one row, while
                // notifications are on in Settings. Otherwise notification 50 is removed.
                if (totalUpdates > 0 && forceSync && prefs.getBoolean("setting_notifo")) {
                    notificationBuilder.setProgress(0, 0, false);
                    String message = totalUpdates + " data synced";
                    notificationBuilder
                            .setContentTitle("New data available")
                            .setContentText(message)
                            .setAutoCancel(true)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(message));

                    if (prefs.getBoolean("setting_sound")) {
                        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                    }

                    notificationManager.notify(50, notificationBuilder.build());
                } else {
                    notificationManager.cancel(50);
                }

                // And we have no more tables to sync
                AppUtils.log("Service completed :: total row updates = " + totalUpdates);
                stopSelf();
                chainEnded.countDown();
            }
        }
    }

    /**
     * RequestTask calls this from onPostExecute and run() is called directly, so syncTable runs on
     * the main thread.
     */
    @Override
    public void onResponse(String table, String data) {
        new SyncRunnable(this, table, data).run();
    }

    /**
     * Does nothing when offline. Only the first request is sent from here, and the remaining
     * tables are fetched from response callbacks; this worker thread waits until they end. The
     * "force" extra queues every schema table regardless of stored versions.
     */
    @Override
    protected void onHandleIntent(Intent workIntent) {

        if (ServerRequest.isOnline(getApplicationContext())) {

            prefs = new SettingsPreferences(getApplicationContext());
            database = new CacheDatabase(getApplicationContext());
            api = new ApiClient(getApplicationContext(), this);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext());

            forceSync = workIntent.getBooleanExtra("force", false);
            // An intent that arrived during the last sync is handled by this same instance.
            tables.clear();
            tracks.clear();
            tableIndex = totalUpdates = skipCount = 0;

            if (forceSync) {
                for (String name : (Set<String>) TableSchemas.schemas.keySet()) {
                    tables.add(name);
                }
            } else {
                // Queue only the tables whose stored versions are outdated
                queueChangedTables();
            }

            if (tables != null && tables.size() != 0) {
                AppUtils.log("Service table length = " + tables.size());

                // The progress notification is prepared only for a forced sync.
                if (forceSync) {
                    Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                            resultIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    notificationBuilder
                            .setContentIntent(pendingIntent)
                            .setContentTitle("Syncing data. Please be patient.")
                            .setContentText("This may take several minutes.")
                            .setSmallIcon(R.drawable.siloute);
                }

                chainEnded = new CountDownLatch(1);
                syncNext();
                try {
                    chainEnded.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                AppUtils.log("Service table argument not provided");
            }
        }
    }
}
