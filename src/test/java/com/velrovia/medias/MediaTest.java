/*
 * Follows the media pages: photo albums into the full-screen pinch-zoom viewer, videos that open
 * as view intents, and downloads with their progress, completion, cancel and failure paths. setUp
 * starts the server, opens MainActivity and runs its started services, so each test begins on a
 * loaded dashboard. touch builds multi-finger MotionEvents and scale reads the viewer's zoom from
 * its image matrix. openDownloads taps the Downloads tile and returns its list, and text reads one
 * field of a freshly built row.
 */
package com.velrovia.medias;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrovia.bases.http.Host;
import com.velrovia.main.MainActivity;
import com.velrovia.main.dashboard.FeatureItem;
import com.velrovia.sgcollege.R;
import com.velrovia.standin.ApiStandIn;
import com.velrovia.utilities.AppUtils;
import com.velrovia.utilities.TouchImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    ApiStandIn server;
    MainActivity main;

    @Before
    public void setUp() {
        server = Host.startServer();
        main = Host.openMain();
        Host.runStartedServices();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The coordinates come in pairs per finger: touch(MOVE, 80, 80, 220, 220) gives two pointers,
     * with ids 0 and 1.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The trailing arguments are meta state, buttons, x and y precision 1, then device, edge
        // flags, source and flags, all 0.
        return MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float scale(TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // The image is scaled equally on both axes, so the x scale serves as the zoom level.
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void photosFromAlbumToPinchZoomedPicture() {
        Host.openDrawerEntry(main, "Photos");
        RecyclerView albums = (RecyclerView) main.findViewById(R.id.recyclerView);
        assertEquals("Sports Week", ((TextView) albums.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        albums.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Opening an album sets the title to the album's name.
        assertEquals("Annual Day 2024", main.getTitle().toString());
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Audience", ((TextView) pager.findViewById(R.id.gallery_subimg_desc_title)).getText().toString());
        pager.findViewById(R.id.gallery_subimg_desc_img).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The picture's path is the server's base URL plus the file path, which the viewer then
        // loads.
        assertEquals(server.baseUrl() + "/files/slide.png", intent.getStringExtra("path"));

        FullScreenImageActivity screen = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        TouchImageView image = (TouchImageView) screen.findViewById(R.id.image);
        Host.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Waits until the loaded bitmap is 96 pixels wide, so the fitted scale is read from
            // the real image.
            return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 96;
        });
        float fitted = scale(image);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The pointer index in the high bits of the action marks the second finger going down.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 200));
        for (int step = 1; step <= 5; step++) {
            // Each step moves both fingers 20 px outward on each axis; after five steps their
            // distance grows from about 141 px to 424 px, three times as far apart, which is well
            // over the 1.5x zoom asserted.
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100 - 20 * step, 100 - 20 * step, 200 + 20 * step, 200 + 20 * step));
        }
        assertTrue(scale(image) > fitted * 1.5f);
    }

    @Test
    public void videosOpenOnYoutube() {
        Host.openDrawerEntry(main, "Videos");
        RecyclerView videos = (RecyclerView) main.findViewById(R.id.recyclerView);
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals("Graduation 2024", ((TextView) videos.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        videos.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.youtube.com/watch?v=aB3dE5gH7jK", intent.getDataString());
    }

    private ListView openDownloads() {
        GridView grid = (GridView) main.findViewById(R.id.grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The loop does not stop at the first match, so every tile titled Downloads would be
            // tapped.
            if (((FeatureItem) grid.getAdapter().getItem(i)).title.equals("Downloads")) grid.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) main.findViewById(R.id.listView);
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void downloadsFetchTheFileThenOpenIt() throws Exception {
        ListView list = openDownloads();
        assertEquals("Admission Form", text(list, 0, R.id.tv_title));
        assertEquals("Forms - Tap to download", text(list, 0, R.id.tv_date));
        list.performItemClick(null, 0, 0);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The positive button hides the progress dialog while the download keeps running, as the
        // completion dialog that follows shows.
        progress.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());

        // The test polls until a completion dialog replaces the progress dialog as the latest one.
        Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != progress);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Download Completed", shadowOf(done).getTitle().toString());
        File file = AppUtils.getDownloadFile("brochure.pdf");
        // The saved file must match the bundled source file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/api/files/brochure.pdf")), Files.readAllBytes(file.toPath()));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Download complete", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // After the download the row's subtitle changes to invite opening the file.
        assertEquals("Forms - Downloaded, tap to open", text(list, 0, R.id.tv_date));

        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals("application/pdf", viewer.getType());
        assertEquals(Uri.fromFile(file), viewer.getData());
        // Row 1 also opens the downloaded file at once, and the latest dialog is still the
        // completion dialog, so no new one appeared.
        list.performItemClick(null, 1, 1);
        assertEquals(Uri.fromFile(file), shadowOf(main).getNextStartedActivity().getData());
        assertEquals(done, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cancelLeavesNoFile() {
        List<Runnable> work = new ArrayList<>();
        // Background tasks are collected instead of run, so the test decides when the download
        // runs relative to the Cancel tap.
        ShadowPausedAsyncTask.overrideExecutor(work::add);
        openDownloads().performItemClick(null, 0, 0);
        ((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The download ends while the tap on Cancel is on its way
        work.get(0).run();
        File file = AppUtils.getDownloadFile("brochure.pdf");
        // The background work has written the file before the main looper handles the cancel.
        assertTrue(file.exists());
        shadowOf(Looper.getMainLooper()).idle();
        // Processing the cancel deletes the file that was already written.
        assertFalse(file.exists());
        // No completion dialog appeared; the latest alert is still the progress dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void failedDownloadOffersNoFile() {
        ListView list = openDownloads();
        // The list is already loaded, so only the file request fails once the server stops.
        server.stop();
        list.performItemClick(null, 0, 0);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Host.idleUntil(() -> !progress.isShowing());
        assertEquals(progress, ShadowAlertDialog.getLatestAlertDialog());
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Download failed", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // A failed download leaves the row inviting a new download.
        assertEquals("Forms - Tap to download", text(list, 0, R.id.tv_date));
    }
}
