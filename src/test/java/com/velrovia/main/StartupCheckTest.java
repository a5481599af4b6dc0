/*
 * Covers the config check MainActivity runs when it opens. The server's reply is saved into
 * preferences, shapes the dashboard grid and the drawer, can prompt for a newer version or block
 * the app, and ends with a request for a non-forced SyncService run. Each test edits
 * server.config() before Host.openMain, so the first check sees the change. Later checks are
 * suppressed for an interval once a stamp is saved, which the version and disabled tests show by
 * counting config requests.
 */
package com.velrovia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.velrovia.bases.http.Host;
import com.velrovia.bases.http.SyncService;
import com.velrovia.main.dashboard.DrawerItem;
import com.velrovia.main.dashboard.FeatureItem;
import com.velrovia.sgcollege.R;
import com.velrovia.standin.ApiStandIn;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupCheckTest {
    ApiStandIn server;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<String> titles(android.widget.Adapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Grid adapters hold FeatureItem and drawer adapters DrawerItem; any other item type
            // would fail the cast.
            titles.add(item instanceof FeatureItem ? ((FeatureItem) item).title : ((DrawerItem) item).title);
        }
        return titles;
    }

    @Test
    public void checkSavesConfigRefreshesScreenAndAsksForSync() throws Exception {
        JSONArray modules = new JSONArray("[\"videos\",\"news\",\"unknown\",\"events\",\"photos\",\"notices\","
                + "\"courses\",\"admissions\"]");
        // The modules list mixes tile modules, drawer-only modules and an unknown name; login "0"
        // turns student login off.
        server.config().put("modules", modules).put("login", "0");
        MainActivity main = Host.openMain();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(modules.toString(), main.preferences.getString("config_modules"));
        assertEquals(server.config().getJSONArray("tables").toString(), main.preferences.getString("config_tables"));
        // The string "0" is saved as false.
        assertFalse(main.preferences.getBoolean("config_login"));
        assertFalse(main.preferences.getBoolean("config_disabled"));
        assertTrue(main.preferences.getBoolean("show_faculty_detail"));

        GridView grid = (GridView) main.findViewById(R.id.grid);
        // The grid keeps only the known tile modules, in the server's order; "unknown" is dropped.
        assertEquals(List.of("Videos", "News", "Events", "Photos", "Notices"), titles(grid.getAdapter()));
        ListView drawer = (ListView) main.findViewById(R.id.drawer_list);
        // courses and admissions show up in the drawer, not as tiles, and with login off no Login
        // entry appears.
        assertEquals(List.of("Profile", "Home", "Programs", "Admissions", "", "Notifications", "About",
                "Contact", "Enquiry", "Disclaimer"), titles(drawer.getAdapter()));

        Intent sync = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        // The default of true makes a false result prove the extra was set to false.
        assertFalse(sync.getBooleanExtra("force", true));
    }

    @Test
    public void newerVersionPromptsUntilLater() throws Exception {
        // A server versionCode of 2 makes the app show an update prompt.
        server.config().put("versionCode", 2);
        MainActivity main = Host.openMain();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens the store page for the app's package.
        assertEquals("market://details?id=com.velrovia.sgcollege", store.getDataString());

        // Go to Store leaves no stamp: the next check asks again
        main.findViewById(R.id.btn_reload).performClick();
        // Go to Store saves no stamp, so the reload checks again and a new prompt appears.
        Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != prompt);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(prompt, again);
        // The negative button saves a stamp, and later checks inside the interval are skipped.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.btn_reload).performClick();
        // Polls for half a second of wall time to give any request time to be sent.
        long end = System.currentTimeMillis() + 500;
        Host.idleUntil(() -> System.currentTimeMillis() > end);
        // Still two config requests: the reload after Later sent none, and no new prompt appeared.
        assertEquals(2, server.requests("config"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == again);
    }

    @Test
    public void disabledConfigBlocksTheApp() throws Exception {
        server.config().put("disabled", "1");
        MainActivity main = Host.openMain();
        Dialog blocker = ShadowDialog.getLatestDialog();
        assertTrue(blocker.isShowing());
        // The blocking dialog cannot be dismissed; its only way out is the button that finishes
        // the activity.
        assertFalse(shadowOf(blocker).isCancelable());
        ((android.support.v7.app.AlertDialog) blocker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());

        // opened again within the interval: no check is sent, and the saved flag still blocks
        Robolectric.buildActivity(MainActivity.class).setup();
        // The new activity shows its own blocking dialog from the saved flag, while the config
        // request count stays at one.
        assertNotSame(blocker, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.requests("config"));
    }
}
