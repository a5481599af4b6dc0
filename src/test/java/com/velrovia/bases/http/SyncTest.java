/*
 * Checks the sync service against the test server. The cases are the startup sync filling each
 * cached table, a later sync refetching only what the server config marks as changed, the forced
 * sync from Settings with its progress and summary notification, and a sync whose requests fail.
 * Tests read the cache through CacheDatabase and the server's request counters. Services are
 * driven with Host, which runs each started intent on a worker thread while pumping the main
 * looper.
 */
package com.velrovia.bases.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.velrovia.bases.database.CacheDatabase;
import com.velrovia.bases.database.TableSchemas;
import com.velrovia.bases.helpers.SettingsPreferences;
import com.velrovia.main.MainActivity;
import com.velrovia.sgcollege.R;
import com.velrovia.standin.ApiStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    ApiStandIn server;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int cached(MainActivity main, String table) {
        return new CacheDatabase(main).queryAllOrdered(table).length();
    }

    /** Rows of the stand-in's table that a student of course 2, semester 3 gets. */
    private int studentRows(String table) {
        JSONArray rows = server.table(table);
        int count = 0;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            // optString gives "" for a missing field, so rows without course_id or sem never
            // count.
            if (row.optString("course_id").equals("2") && row.optString("sem").equals("3")) count++;
        }
        return count;
    }

    @Test
    public void syncFillsTablesByPagesAndRefetchesOnlyChanges() throws Exception {
        MainActivity main = Host.openMain();
        assertEquals(1, Host.runStartedServices());
        for (Object name : TableSchemas.schemas.keySet()) {
            String table = (String) name;
            // Without a student session the st_ tables stay empty, and every other table matches
            // the server in full.
            assertEquals(table, table.startsWith("st_") ? 0 : server.table(table).length(), cached(main, table));
        }
        // More than 20 notices need several pages. That request count is kept for comparison with
        // the next sync, and notices_a holds 1 afterwards.
        assertTrue(server.table("notices").length() > 20);
        int noticePages = server.requests("notices");
        assertEquals(1, new SettingsPreferences(main).getInt("notices_a"));
        assertEquals(0, server.requests("st_notices"));

        JSONArray tables = server.config().getJSONArray("tables");
        for (int i = 0; i < tables.length(); i++) {
            // Raising update for news and add for notices in the server config marks those two
            // tables as changed for the next sync.
            if (tables.getJSONObject(i).getString("name").equals("news")) tables.getJSONObject(i).put("update", 2);
            if (tables.getJSONObject(i).getString("name").equals("notices")) tables.getJSONObject(i).put("add", 2);
        }
        server.table("news").remove(0);
        // two new notices past the first page of 20: newest first, they are on the first page
        for (int id = 26; id <= 27; id++) {
            server.table("notices").put(new JSONObject(server.table("notices").getJSONObject(0).toString()).put("id", "" + id));
        }
        server.account("student@college.example").put("session_token", "t1");
        SettingsPreferences prefs = new SettingsPreferences(main);
        prefs.setString("u_token", "t1");
        prefs.setString("u_course_id", "2");
        prefs.setString("u_sem", "3");
        // a minute later, past the interval in which the startup check does not repeat
        prefs.setLong("code_v_stamp", 0);
        main.findViewById(R.id.btn_reload).performClick();
        Host.idleUntil(() -> shadowOf(main.getApplication()).peekNextStartedService() != null);
        assertEquals(1, Host.runStartedServices());

        // Only one more notices request is made, since the new rows fit on the first page.
        assertEquals(noticePages + 1, server.requests("notices"));
        assertEquals(server.table("notices").length(), cached(main, "notices"));
        assertEquals(server.table("news").length(), cached(main, "news"));
        // The student session set above now brings in the st_notices and st_notifo rows for course
        // 2, semester 3. The > 0 checks keep the count comparisons from passing at zero.
        assertEquals(studentRows("st_notices"), cached(main, "st_notices"));
        assertTrue(cached(main, "st_notices") > 0);
        assertEquals(studentRows("st_notifo"), cached(main, "st_notifo"));
        assertTrue(cached(main, "st_notifo") > 0);
    }

    /**
     * Opens Settings without running the startup sync, switches notifications off when asked, taps
     * Sync now and starts the forced sync it asks for on a worker thread, which it returns.
     */
    private Thread syncNowFromSettings(MainActivity main, boolean notificationsOff) {
        // Drops the startup sync's intent, so the next started service is the forced one.
        shadowOf(main.getApplication()).getNextStartedService();
        main.findViewById(R.id.btn_settings).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        if (notificationsOff) main.findViewById(R.id.chk_notify).performClick();
        main.findViewById(R.id.btn_sync).performClick();
        Intent force = shadowOf(main.getApplication()).getNextStartedService();
        return Host.startSync(force);
    }

    @Test
    public void forcedSyncWalksEveryTableWithProgressAndSummary() {
        MainActivity main = Host.openMain();
        Thread worker = syncNowFromSettings(main, false);
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 50 carries the progress, and its maximum equals the number of table
        // schemas.
        Host.idleUntil(() -> shadowOf(manager).getNotification(50) != null);
        Notification progress = shadowOf(manager).getNotification(50);
        assertEquals(TableSchemas.schemas.size(), progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        // the service's worker returns only once the last table is in
        Host.idleUntil(() -> !worker.isAlive());

        int rows = 0;
        for (Object name : TableSchemas.schemas.keySet()) {
            String table = (String) name;
            if (table.startsWith("st_")) continue;
            assertTrue(table, server.requests(table) > 0);
            rows += server.table(table).length();
        }
        Notification summary = shadowOf(manager).getNotification(50);
        // The summary replaces the progress under the same id and counts the rows across all
        // non-student tables.
        assertEquals(rows + " data synced", summary.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void forcedSyncWithNotificationsOffPostsNothing() {
        MainActivity main = Host.openMain();
        Thread worker = syncNowFromSettings(main, true);
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification appears, either while the worker runs or after it ends.
        assertEquals(0, shadowOf(manager).size());
        Host.idleUntil(() -> !worker.isAlive());
        assertEquals(server.table("notices").length(), cached(main, "notices"));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void failedRequestsLeaveTheirTablesQueued() {
        MainActivity main = Host.openMain();
        // Stopping the server first makes every request of the startup sync fail. The sync still
        // runs, but notices_a is never written.
        server.stop();
        assertEquals(1, Host.runStartedServices());
        assertFalse(new SettingsPreferences(main).hasKey("notices_a"));
    }
}
