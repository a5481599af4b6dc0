/*
 * Walks the app's start path once for a person to watch. It starts the test server, runs the
 * splash screen until it finishes, opens the main activity from the intent the splash started, and
 * runs the sync the startup check requests. It then prints the dashboard tiles and drawer entries
 * and saves a PNG of the screen. Native graphics and a fixed 360x640 dp xhdpi screen give the
 * picture real pixels.
 */
package com.velrovia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.velrovia.bases.http.Host;
import com.velrovia.main.MainActivity;
import com.velrovia.main.SplashActivity;
import com.velrovia.main.dashboard.DrawerItem;
import com.velrovia.main.dashboard.FeatureItem;
import com.velrovia.sgcollege.R;
import com.velrovia.standin.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: launches the app's launcher activity with Robolectric as the host,
 * against the API stand-in, and shows where it arrives. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        ApiStandIn server = Host.startServer();
        System.out.println("API stand-in at " + server.apiUrl());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash can wait on timers, so the looper advances 500 ms per pass until the activity
        // is finishing.
        Host.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return splash.isFinishing();
        });
        // Robolectric only records the activity the splash started, so MainActivity is built from
        // that recorded intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The startup check reaches the stand-in, then asks for a sync, which the host runs.
        Host.idleUntil(() -> shadowOf(main.getApplication()).peekNextStartedService() != null);
        System.out.println("Services run: " + Host.runStartedServices());
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen: " + main.getClass().getSimpleName() + ", title \"" + main.getTitle() + "\"");
        GridView grid = (GridView) main.findViewById(R.id.grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            FeatureItem tile = (FeatureItem) grid.getAdapter().getItem(i);
            System.out.println("  tile: " + tile.title + " - " + tile.description);
        }
        ListView drawer = (ListView) main.findViewById(R.id.drawer_list);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            DrawerItem item = (DrawerItem) drawer.getAdapter().getItem(i);
            // Entries with an id of 0 or 1 are left out of the printout.
            if (item.id > 1) System.out.println("  drawer: " + item.title);
        }

        View screen = main.getWindow().getDecorView();
        // The decor view's laid-out size, fixed by the Config qualifiers, sets the bitmap size,
        // and NATIVE mode makes draw fill it with pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and try-with-resources closes the stream
        // even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
        server.stop();
    }
}
