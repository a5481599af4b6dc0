/*
 * Robolectric tests for the app's static pages (About, Contact, Enquiry, Disclaimer, Settings) and
 * the Events badge. Each test runs against the ApiStandIn that setUp gets from Host.startServer
 * and tearDown stops. A test opens main, drives views with click and fill, then checks what
 * followed: the started intents, dialogs and toasts, the cache database, or what the server
 * recorded. UI work is posted to the main looper, so taps go through click, which idles that
 * looper before anything is asserted. Map screens are checked through map, which builds the
 * requested MapActivity and reads back the text the map fragment shows.
 */
package com.velrovia.statics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.velrovia.bases.database.CacheDatabase;
import com.velrovia.bases.helpers.SettingsPreferences;
import com.velrovia.bases.http.Host;
import com.velrovia.main.MainActivity;
import com.velrovia.main.dashboard.FeatureItem;
import com.velrovia.sgcollege.R;
import com.velrovia.standin.ApiStandIn;
import com.velrovia.utilities.PolygonView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * The assertions compare against this server's recorded enquiries, request counts and tables.
     */
    ApiStandIn server;
    MainActivity main;

    @Before
    public void setUp() {
        // The server starts before main opens, and the started services run afterwards; the
        // settings test shows that running them fills the college cache from the server's table,
        // which the About and Contact tests read.
        server = Host.startServer();
        main = Host.openMain();
        Host.runStartedServices();
    }

    @After
    public void tearDown() {
        // Stopped after each test, so the next setUp starts its own server.
        server.stop();
    }

    /**
     * Clicks, then runs everything queued on the main looper, so posted listener work, dialogs,
     * toasts and started intents exist before the caller asserts.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The id must name a TextView or a subclass, or the cast throws.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Opens the map screen the app asked for, and returns what its map shows. */
    private static String map(Intent intent) {
        // setup() takes the activity through create, start and resume, so the map fragment has
        // made its view and the activity has had its chance to move the camera.
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        MapFragment fragment = (MapFragment) activity.getFragmentManager().findFragmentById(R.id.map);
        CameraPosition camera = fragment.getMap().getCameraPosition();
        // Whatever camera update the activity applied must leave the zoom at 14.
        assertEquals(14f, camera.zoom, 0);
        // MapFragment's view is a TextView that GoogleMap.describe fills with the camera line,
        // then one line per marker; a camera at (27.7, 85.3) with zoom 14 and one marker titled
        // Example College gives "Map at (27.7, 85.3) zoom 14.0", a newline, then "Example College
        // (27.7, 85.3)".
        return ((TextView) fragment.getView()).getText().toString();
    }

    @Test
    public void aboutShowsThePageAndItsLocation() {
        Host.openDrawerEntry(main, "About");
        WebView web = (WebView) main.findViewById(R.id.webView);
        // The page is loaded into the WebView as data, so its HTML is read back from the shadow's
        // last loadDataWithBaseURL call.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("offers bachelor and master programmes"));
        click(main.findViewById(R.id.action_location));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        // The map intent must carry the same lat and long strings stored in the first row of the
        // cached college table.
        JSONObject college = new CacheDatabase(main).queryAllOrdered("college").optJSONObject(0);
        assertEquals(college.optString("lat"), intent.getStringExtra("lat"));
        assertEquals(college.optString("long"), intent.getStringExtra("long"));
        assertEquals("Map at (27.7, 85.3) zoom 14.0\nExample College (27.7, 85.3)", map(intent));
    }

    private Intent next() {
        // Takes the oldest started intent not yet taken, or null when none is left; each call
        // consumes one, so intents are read in the order the taps made them.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void contactRowsOpenTheirTargets() {
        Host.openDrawerEntry(main, "Contact");
        assertEquals("Example College", text(R.id.txt_name));
        assertEquals("Kamaladi, Kathmandu", text(R.id.txt_address));
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.ll_contact);
        List<String> texts = new ArrayList<>();
        // Text of each contact row in layout order; the indices tapped below (0 email, 1 website,
        // 2 phone, 4 Facebook) follow this list.
        for (int i = 0; i < rows.getChildCount(); i++) texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.text)).getText().toString());
        assertEquals(Arrays.asList("info@college.example", "https://college.example", "+977-1-4000001,9800000001",
                "Fax : +977-1-4000009", "Facebook", "Twitter", "Google+", "Youtube"), texts);

        click(rows.getChildAt(0));
        Intent mail = next();
        // The email row opens a SENDTO intent whose data has the address as its scheme-specific
        // part.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("info@college.example", mail.getData().getSchemeSpecificPart());
        click(rows.getChildAt(1));
        assertEquals("https://college.example", next().getDataString());
        // The website button opens the same URL as the website row.
        click(main.findViewById(R.id.btn_website));
        assertEquals("https://college.example", next().getDataString());
        click(rows.getChildAt(4));
        assertEquals("https://facebook.com/examplecollege", next().getDataString());

        // Telephony must be declared before the phone row is tapped; without it the row only shows
        // a toast, as the next test shows.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        click(rows.getChildAt(2));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The phone text holds two numbers separated by a comma, so the tap offers a list of 2;
        // picking item 1 calls the second number, giving tel:9800000001.
        assertEquals(2, choice.getListView().getCount());
        choice.getListView().performItemClick(null, 1, 1);
        // This item click bypasses the click helper, so the looper is idled here for the call
        // intent to be started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9800000001", call.getDataString());

        click(main.findViewById(R.id.btn_map));
        assertEquals("Map at (27.7, 85.3) zoom 14.0\nExample College (27.7, 85.3)", map(next()));
    }

    @Test
    public void contactWithOneNumberAndNoCoordinates() {
        // There is no WHERE clause, so every college row gets a single phone number and an empty
        // latitude.
        new CacheDatabase(main).getWritableDatabase().execSQL("UPDATE college SET phone = ?, lat = ?", new Object[]{"4000001", ""});
        Host.openDrawerEntry(main, "Contact");
        View phone = ((ViewGroup) main.findViewById(R.id.ll_contact)).getChildAt(2);
        click(phone);
        // Telephony is not yet declared, so the phone tap only toasts.
        assertEquals("It seems that there is no call feature in this device.", ShadowToast.getTextOfLatestToast());
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        click(phone);
        // A single number skips the choice list and is called directly.
        assertEquals("tel:4000001", next().getDataString());
        click(main.findViewById(R.id.btn_map));
        // An empty latitude stops the map: a toast appears and no activity is started.
        assertEquals("Location data not found", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next());
    }

    private void fill(int id, String value) {
        ((EditText) main.findViewById(id)).setText(value);
    }

    /**
     * Takes the TextInputLayout's id, not the EditText's, since the error text belongs to the
     * layout.
     */
    private CharSequence error(int layout) {
        return ((TextInputLayout) main.findViewById(layout)).getError();
    }

    @Test
    public void enquirySendsTheFormAndShowsTheReply() {
        Host.openDrawerEntry(main, "Enquiry");
        fill(R.id.feedback_edt_name, "Asha Rai");
        fill(R.id.feedback_edt_email, "asha@mail.com");
        fill(R.id.feedback_edt_phone, "9800000002");
        fill(R.id.feedback_edt_msg, "When does the BBA entrance test start?");
        ((Spinner) main.findViewById(R.id.spinner)).setSelection(2);
        click(main.findViewById(R.id.feedback_btn_send));
        // Waits until the title shows the text ApiStandIn.enquiry returns only after it has stored
        // a form.
        Host.idleUntil(() -> text(R.id.feedback_txt_title).equals("Thank you, your enquiry has been received"));
        JSONObject sent = server.enquiries().get(0);
        assertEquals("Fees", sent.optString("purpose"));
        assertEquals("asha@mail.com", sent.optString("email"));
        assertEquals("When does the BBA entrance test start?", sent.optString("message"));
        // A successful send clears the message field.
        assertEquals("", text(R.id.feedback_edt_msg));

        // Three spaces meet the app's 3-character name minimum, but the server trims fields, finds
        // the name empty and answers 400 with the required-fields message; the message text stays
        // and no second enquiry is stored.
        fill(R.id.feedback_edt_name, "   ");
        fill(R.id.feedback_edt_email, "a@college.info");
        fill(R.id.feedback_edt_msg, "Is there a hostel for girls?");
        click(main.findViewById(R.id.feedback_btn_send));
        Host.idleUntil(() -> text(R.id.feedback_txt_title).equals("Name, email and message are required"));
        assertEquals("Is there a hostel for girls?", text(R.id.feedback_edt_msg));
        assertEquals(1, server.enquiries().size());
    }

    @Test
    public void enquiryChecksEachFieldAndSendsNothing() {
        Host.openDrawerEntry(main, "Enquiry");
        // Each send has one field wrong at a time: asha@mail fails the email check, As has 2
        // characters against a minimum of 3, and Entrance test date? has 19 against a minimum of
        // 20.
        fill(R.id.feedback_edt_email, "asha@mail");
        click(main.findViewById(R.id.feedback_btn_send));
        assertEquals("Invalid email", error(R.id.feedback_edt_email_layout));
        fill(R.id.feedback_edt_email, "asha@mail.com");
        fill(R.id.feedback_edt_name, "As");
        click(main.findViewById(R.id.feedback_btn_send));
        assertEquals("Min character length is 3", error(R.id.feedback_edt_name_layout));
        fill(R.id.feedback_edt_name, "Asha");
        fill(R.id.feedback_edt_msg, "Entrance test date?");
        click(main.findViewById(R.id.feedback_btn_send));
        assertEquals("Min character length is 20", error(R.id.feedback_edt_msg_layout));
        // Nothing was sent: the reply title stays hidden, and the server counted no signed enquiry
        // request.
        assertEquals(View.GONE, main.findViewById(R.id.feedback_txt_title).getVisibility());
        assertEquals(0, server.requests("enquiry"));
    }

    @Test
    public void disclaimerShowsItsText() {
        Host.openDrawerEntry(main, "Disclaimer");
        assertTrue(text(R.id.textView).startsWith("This is official app of Example Valley college"));
    }

    @Test
    public void settingsSyncClearAndSwitches() {
        click(main.findViewById(R.id.btn_settings));
        assertEquals("Version v1.0", text(R.id.version));
        ShadowApplication app = shadowOf(main.getApplication());
        click(main.findViewById(R.id.btn_sync));
        // The sync button starts a service with force set to true.
        assertTrue(app.getNextStartedService().getBooleanExtra("force", false));

        click(main.findViewById(R.id.btn_clear));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing emptied the cached college table and blanked the config_modules preference.
        assertEquals(0, new CacheDatabase(main).queryAllOrdered("college").length());
        SettingsPreferences settings = new SettingsPreferences(main);
        assertEquals("", settings.getString("config_modules"));
        // The sound switch was on, so one tap turns setting_sound off.
        click(main.findViewById(R.id.chk_sound));
        assertFalse(settings.getBoolean("setting_sound"));

        // Another forced service start is queued by now; peek leaves it queued for
        // runStartedServices to run.
        assertTrue(app.peekNextStartedService().getBooleanExtra("force", false));
        Host.runStartedServices();
        // Running it refills the cache, so the college row count matches the server's table again.
        assertEquals(server.table("college").length(), new CacheDatabase(main).queryAllOrdered("college").length());
        // With sound turned off above, notification 50 posted after the refill has defaults 0, so
        // it requests no default sound, vibration or lights.
        Notification summary = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(50);
        assertEquals("New data available", summary.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(0, summary.defaults);
    }

    @Test
    public void eventsBadgeIsAPolygonInTheAccentColour() {
        GridView grid = (GridView) main.findViewById(R.id.grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Clicks the dashboard tile whose FeatureItem title is Events, through the grid's item
            // listener.
            if (((FeatureItem) grid.getAdapter().getItem(i)).title.equals("Events")) grid.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ListView events = (ListView) main.findViewById(R.id.listView);
        // The badge is the first child of the first child of the first event row; a change to that
        // row's layout breaks these casts.
        PolygonView badge = (PolygonView) ((ViewGroup) ((ViewGroup) events.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals(main.getResources().getColor(R.color.accent), badge.getShapeColor());
        assertEquals(0, badge.getDirection());
    }
}
