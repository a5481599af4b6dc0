/*
 * Checks how MainActivity moves between pages: dashboard tiles, the guest and student drawer
 * entries, the drawer's reload and settings buttons, and the two-press back exit. Each test
 * assigns main from Host.openMain before any helper runs, since page, title, openDrawer,
 * drawerTitles and tapDrawer all read it. tapDrawer opens the drawer without animation, clicks an
 * entry by title, and then settle advances the looper and one frame of the drawer's slide, so the
 * drawer is closed before the test asserts. page returns whatever fragment sits in R.id.container,
 * and title returns the activity title the app sets for that page.
 */
package com.velrovia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrovia.bases.http.Host;
import com.velrovia.main.dashboard.DrawerItem;
import com.velrovia.medias.VideoListFragment;
import com.velrovia.notices.NoticesFragment;
import com.velrovia.settings.SettingsFragment;
import com.velrovia.sgcollege.R;
import com.velrovia.standin.ApiStandIn;
import com.velrovia.statics.ContactFragment;
import com.velrovia.utilities.AppUtils;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    ApiStandIn server;
    MainActivity main;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        // Advancing the clock by one second also runs delayed callbacks, not only the work already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper and a frame of the drawer's slide, so a closing drawer settles. */
    private void settle() {
        idle();
        // Closing the drawer is animated; computeScroll moves its slide forward so isDrawerOpen
        // reports the closed state.
        main.drawerLayout.computeScroll();
        idle();
    }

    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String title() {
        return main.getTitle().toString();
    }

    private void openDrawer() {
        // Passing false opens it at once without animation, so the assertion can check it right
        // away.
        main.drawerLayout.openDrawer(main.drawerPanel, false);
        assertTrue(main.drawerLayout.isDrawerOpen(main.drawerPanel));
    }

    private List<String> drawerTitles() {
        ListView list = (ListView) main.findViewById(R.id.drawer_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((DrawerItem) list.getAdapter().getItem(i)).title);
        }
        return titles;
    }

    /** Taps the drawer entry titled title, and checks the drawer closed. */
    private void tapDrawer(String title) {
        openDrawer();
        ListView list = (ListView) main.findViewById(R.id.drawer_list);
        int position = drawerTitles().indexOf(title);
        // The item listener gets the position, so no row view is needed here.
        list.performItemClick(null, position, position);
        settle();
        assertFalse(main.drawerLayout.isDrawerOpen(main.drawerPanel));
    }

    @Test
    public void dashboardTileShowsItsFeature() {
        main = Host.openMain();
        idle();
        GridView grid = (GridView) main.findViewById(R.id.grid);
        // With the default config the grid has six tiles, and index 4 is Events.
        assertEquals(6, grid.getAdapter().getCount());
        View tile = grid.getAdapter().getView(4, null, grid);
        assertEquals("Events", ((TextView) tile.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Events and schedules happening at the college",
                ((TextView) tile.findViewById(R.id.tv_desc)).getText().toString());

        grid.performItemClick(tile, 4, 4);
        idle();
        assertEquals(com.velrovia.notices.EventsFragment.class, page().getClass());
        assertEquals("Events", title());
    }

    @Test
    public void drawerListsPagesAndShowsTheTappedOne() {
        main = Host.openMain();
        idle();
        // The guest drawer lists the content pages, then an empty-titled separator, then Login and
        // the fixed pages.
        assertEquals(List.of("Profile", "Home", "Notices", "Photos", "Routines", "Testimonials", "Videos", "", "Login",
                "Notifications", "About", "Contact", "Enquiry", "Disclaimer"), drawerTitles());

        tapDrawer("Videos");
        assertEquals(VideoListFragment.class, page().getClass());
        assertEquals("Videos", title());

        tapDrawer("Contact");
        assertEquals(ContactFragment.class, page().getClass());
        assertEquals("Contact", title());

        tapDrawer("Home");
        assertEquals(HomeFragment.class, page().getClass());
        // The Home page takes the app name as its title, not "Home".
        assertEquals(main.getString(R.string.app_name), title());
    }

    @Test
    public void studentDrawerHasTheirPagesAndNoLogin() throws Exception {
        // Only the news module is enabled, and the token is stored directly; refreshContent
        // rebuilds the drawer with the student pages in place of the guest pages and Login.
        server.config().put("modules", new JSONArray("[\"news\"]"));
        main = Host.openMain();
        main.preferences.setString("u_token", "t1");
        main.refreshContent();
        assertEquals(List.of("Profile", "Home", "", "My Routine", "My Notices", "My Downloads",
                "Notifications", "About", "Contact", "Enquiry", "Disclaimer"), drawerTitles());

        tapDrawer("My Notices");
        assertEquals(NoticesFragment.class, page().getClass());
        // The "table" argument makes the shared notices page show the student table.
        assertEquals("st_notices", page().getArguments().getString("table"));
        assertEquals("My Notices", title());
    }

    @Test
    public void reloadShowsRefreshedHomeOnceTheCheckReturns() throws Exception {
        main = Host.openMain();
        main.showFragment(new ContactFragment(), "Contact");
        idle();
        // The server config changes after the first check, so only a new check can pick up the two
        // modules.
        server.config().put("modules", new JSONArray("[\"videos\",\"news\"]"));
        // a minute later, past the interval in which the startup check does not repeat
        AppUtils.saveLong(main, "code_v_stamp", 0);

        openDrawer();
        // Reload closes the drawer and starts a new config check; Home is shown only once the
        // check returns.
        main.findViewById(R.id.btn_reload).performClick();
        settle();
        assertFalse(main.drawerLayout.isDrawerOpen(main.drawerPanel));
        Host.idleUntil(() -> page() instanceof HomeFragment);
        // Two config requests: one at startup and one for the reload.
        assertEquals(2, server.requests("config"));
        assertEquals(main.getString(R.string.app_name), title());
        GridView grid = (GridView) main.findViewById(R.id.grid);
        // The rebuilt grid has one tile for each of the two configured modules.
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void settingsButtonShowsSettings() {
        main = Host.openMain();
        openDrawer();
        main.findViewById(R.id.btn_settings).performClick();
        settle();
        assertFalse(main.drawerLayout.isDrawerOpen(main.drawerPanel));
        assertEquals(SettingsFragment.class, page().getClass());
        assertEquals("Settings", title());
    }

    @Test
    public void backClosesDrawerThenNeedsASecondPressInTime() {
        main = Host.openMain();
        openDrawer();
        main.onBackPressed();
        settle();
        assertFalse(main.drawerLayout.isDrawerOpen(main.drawerPanel));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Waiting longer than EXIT_INTERVAL lets the first press expire, so the next press starts
        // over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.EXIT_INTERVAL + 100));

        // Resetting the toasts makes the next assertion see a new toast and not the earlier one.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // A second press inside the interval finishes the activity.
        assertTrue(main.isFinishing());
    }
}
