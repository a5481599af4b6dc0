package com.velrovia.bases.http;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.velrovia.main.MainActivity;
import com.velrovia.main.dashboard.DrawerItem;
import com.velrovia.sgcollege.R;
import com.velrovia.standin.ApiStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Plays the Android host's part for tests and the start example: runs the main looper while
 * background work goes on, and runs the services the app asks to start.
 */
public final class Host {

    private Host() {
    }

    /** Starts the API stand-in on a free port and points the app at it. */
    public static ApiStandIn startServer() {
        ApiStandIn server = ApiStandIn.start(0);
        System.setProperty("api.url", server.apiUrl());
        return server;
    }

    /** Runs the main looper until done holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for the app");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Opens the main screen and waits until its startup check has reached the server and asked
     * for a sync (the sync itself is not run).
     */
    public static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> shadowOf(main.getApplication()).peekNextStartedService() != null);
        return main;
    }

    /** Taps the drawer entry with that title and lets the page show. */
    public static void openDrawerEntry(MainActivity main, String title) {
        ListView drawer = (ListView) main.findViewById(R.id.drawer_list);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (((DrawerItem) drawer.getAdapter().getItem(i)).title.equals(title)) drawer.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands intent to a new sync service on a worker thread, as the host does; returns the thread. */
    public static Thread startSync(Intent intent) {
        SyncService service = Robolectric.buildIntentService(SyncService.class, intent).create().get();
        Thread worker = new Thread(() -> service.onHandleIntent(intent));
        worker.start();
        return worker;
    }

    /** Runs one sync as the host would, until its onHandleIntent has returned. */
    public static void runSync(Intent intent) {
        Thread worker = startSync(intent);
        idleUntil(() -> !worker.isAlive());
    }

    /** Runs every service the app has asked to start so far, in order; returns how many ran. */
    public static int runStartedServices() {
        int count = 0;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            runSync(intent);
            count++;
        }
        return count;
    }
}
