/*
 * Runs the launch path: launch builds SplashActivity and advances the main looper in 500 ms steps
 * until the splash finishes, then returns the intent it started. One test builds MainActivity from
 * that intent and checks the default dashboard; the other checks that the first launch fills the
 * local cache tables from bundled data.
 */
package com.velrovia.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.velrovia.bases.database.CacheDatabase;
import com.velrovia.bases.http.Host;
import com.velrovia.sgcollege.R;
import com.velrovia.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    ApiStandIn server;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the splash screen until it has opened the next screen, and returns that intent. */
    static Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.idleUntil(() -> {
            // Each poll moves the clock forward, so the splash's delayed hand-off can fire.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return splash.isFinishing();
        });
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherReachesDashboard() {
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        GridView grid = (GridView) main.findViewById(R.id.grid);
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals(main.getString(R.string.app_name), main.getTitle().toString());
    }

    @Test
    public void firstLaunchCopiesBundledCache() {
        launch();
        // A new CacheDatabase on the application context opens the same store the launch filled.
        CacheDatabase database = new CacheDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        // Reading the first row of the slides and college tables shows that both were filled
        // during the launch.
        assertEquals("Welcome to Example College", database.queryAllOrdered("slides").optJSONObject(0).optString("name"));
        assertEquals("Example College", database.queryAllOrdered("college").optJSONObject(0).optString("name"));
    }
}
