/*
 * Drives the app's browse screens under Robolectric against a local test server. Each test syncs
 * the cached tables, opens a dashboard tile or drawer entry, checks the rows its list shows, and
 * launches the screen a row's tap asks for. The helpers chain as openSynced, then open, then row
 * and text for list content, then tap and launch for the next screen. idle and loaded pump the
 * main looper so queued posts and Picasso loads finish before assertions. Setup starts a fresh
 * server for each test, and server.table lets a test change the served rows before the sync.
 */
package com.velrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.velrovia.admissions.AdmissionDescriptionActivity;
import com.velrovia.bases.HtmlFragment;
import com.velrovia.bases.helpers.SettingsPreferences;
import com.velrovia.bases.http.Host;
import com.velrovia.courses.CourseActivity;
import com.velrovia.departments.DepartmentActivity;
import com.velrovia.departments.MemberDescActivity;
import com.velrovia.faculties.FacultyListFragment;
import com.velrovia.main.MainActivity;
import com.velrovia.main.dashboard.DrawerItem;
import com.velrovia.main.dashboard.FeatureItem;
import com.velrovia.notices.NewsActivityDescription;
import com.velrovia.notices.NoticeActivityDescription;
import com.velrovia.routine.SubroutineFragment;
import com.velrovia.sgcollege.R;
import com.velrovia.standin.ApiStandIn;
import com.velrovia.testimonials.TestimonialDescActivity;
import com.velrovia.testimonials.TestimonialListFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Robolectric supplies the Android framework in the JVM, and its shadows expose what an activity
 * started, which dialog or toast was shown, and what a WebView loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Tests edit this server's tables or accounts before calling openSynced, so that the sync
     * serves the changed rows.
     */
    ApiStandIn server;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Host.startServer points the app at the new server, so it has to run before any activity
        // opens.
        server = Host.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Each test stops its own server, so no server keeps answering requests in the next test.
        server.stop();
    }

    /** Opens the main screen, as a student of course 2, semester 3 when student, after a full sync. */
    private void openSynced(boolean student) throws Exception {
        // The same token goes on the server account and into the u_token preference; the
        // student-only pages and the student routine rely on this pairing.
        if (student) {
            server.account("student@college.example").put("session_token", "t1");
            SettingsPreferences prefs = new SettingsPreferences(RuntimeEnvironment.getApplication());
            prefs.setString("u_token", "t1");
            prefs.setString("u_course_id", "2");
            prefs.setString("u_sem", "3");
        }
        // openMain returns once the startup check has asked for a sync but before that sync runs.
        // runSync then completes a forced sync on a worker thread, so every table is cached before
        // any page opens.
        main = Host.openMain();
        Host.runSync(new Intent().putExtra("force", true));
    }

    /** Taps the dashboard tile or drawer entry titled title; returns the list its page shows. */
    private ListView open(String title) {
        // Flushes pending posts so that the drawer and grid adapters match the current screen
        // before they are searched.
        idle();
        // The drawer is searched before the grid. Either id can be absent from the current layout,
        // and the null check in the loop skips that list.
        for (int id : new int[]{R.id.drawer_list, R.id.grid}) {
            AdapterView<?> list = (AdapterView<?>) main.findViewById(id);
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                // Grid items are FeatureItem and drawer items are DrawerItem; any other item type
                // would fail the cast.
                if (title.equals(item instanceof FeatureItem ? ((FeatureItem) item).title : ((DrawerItem) item).title)) {
                    // A null view is passed, as Host.openDrawerEntry also does. The following idle
                    // lets the new page settle in the container before page() reads it.
                    list.performItemClick(null, i, i);
                    idle();
                    // findViewById gives null when the page has no listView. Callers that ignore
                    // the result, like the routine tests, tolerate that.
                    return (ListView) page().getView().findViewById(R.id.listView);
                }
            }
        }
        // With the grid on screen, a miss means the title exists nowhere, so the test fails.
        // Otherwise Home is opened to bring the grid back, and a second miss then throws instead
        // of recursing again.
        if (main.findViewById(R.id.grid) != null) throw new AssertionError("no entry " + title);
        open("Home");
        return open(title);
    }

    private Fragment page() {
        // The current page is whatever fragment sits in R.id.container, or null if nothing has
        // been placed there.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void idle() {
        // Runs every task queued on the paused main looper now, so posted UI work is done before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row with no convertView, so the text comes from the adapter's own binding
        // for that position.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        // A missing id throws NullPointerException and a view that is not a TextView throws
        // ClassCastException; either ends the test with an error.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps row position of list in activity and returns the intent of the screen it starts. */
    private static Intent tap(Activity activity, ListView list, int position) {
        // Passing the built row gives click listeners a real view. getNextStartedActivity consumes
        // the queued intent, so it is null when the tap started nothing, which tests assert for
        // rows that open no screen.
        list.performItemClick(row(list, position), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; idle then lets the
        // new screen's posted work finish.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static String html(WebView view) {
        // The shadow keeps only the last loadDataWithBaseURL call, and its data field is the HTML
        // string. If the view was never loaded that way, the call throws.
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /** Waits until Picasso has put a picture loaded from the stand-in into view. */
    private static void loaded(ImageView view) {
        // Picasso decodes off the main thread, so the looper advances 200 ms per pass until a
        // drawable is present. A drawable made from a resource, such as a placeholder, reports a
        // positive id and keeps the wait going.
        Host.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() <= 0;
        });
    }

    /** The page fragment of type in the pager of activity. */
    private static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        // Pager tabs are found among the activity's fragments by type; when two fragments share a
        // type, the first one listed wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void admissionOpensDescription() throws Exception {
        openSynced(false);
        ListView list = open("Admissions");
        View row = row(list, 0);
        assertEquals("MBA Admission 2025", text(row, R.id.txt_name));
        assertEquals("1 August, 2025 to 1 September, 2025", text(row, R.id.txt_desc));
        // Waits until the thumbnail comes from the server rather than from a resource, before the
        // same item is opened.
        loaded((ImageView) row.findViewById(R.id.img_thumbnail));

        // Robolectric only records started activities, so the intent returned by tap is built into
        // a real screen by launch.
        AdmissionDescriptionActivity screen = launch(AdmissionDescriptionActivity.class, tap(main, list, 0));
        assertEquals("MBA Admission 2025", text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("1 August, 2025 to 1 September, 2025", text(screen.getWindow().getDecorView(), R.id.tv_date));
        assertTrue(html((WebView) screen.findViewById(R.id.webView)).contains("<p>Bachelor degree required.</p>"));
        loaded((ImageView) screen.findViewById(R.id.img_cover));
    }

    @Test
    public void programsListLevelsAndOpenCourse() throws Exception {
        openSynced(false);
        ListView list = open("Programs");
        // The five rows mix level headings with courses. Tapping heading row 3 starts nothing, so
        // tap returns null.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Bachelor", text(row(list, 0), R.id.tv_title));
        assertEquals("Master", text(row(list, 3), R.id.tv_title));
        assertEquals("Master of Business Administration", text(row(list, 4), R.id.tv_title));
        assertNull(tap(main, list, 3));
        // Rows 1 and 2 hold two bachelor courses in an order the test does not fix, so it picks
        // the one whose title starts with BSc.
        int csit = text(row(list, 1), R.id.tv_title).startsWith("BSc") ? 1 : 2;

        CourseActivity course = launch(CourseActivity.class, tap(main, list, csit));
        assertEquals("BSc Computer Science and IT", course.getTitle().toString());
        loaded((ImageView) course.findViewById(R.id.img_cover));
        ViewPager pager = (ViewPager) course.findViewById(R.id.pager);
        assertEquals("About", pager.getAdapter().getPageTitle(0));
        assertEquals("Testimonials", pager.getAdapter().getPageTitle(1));
        // The pager creates both the About tab's HTML fragment and the Testimonials list fragment,
        // which is why tab() can find them among the activity's fragments.
        assertTrue(html((WebView) tab(course, HtmlFragment.class).getView()).contains("<p>Four years of computing and mathematics.</p>"));
        ListView testimonials = (ListView) tab(course, TestimonialListFragment.class).getView().findViewById(R.id.listView);
        // The course tab shows only this course's one testimonial, while the Testimonials page
        // lists two.
        assertEquals(1, testimonials.getAdapter().getCount());
        assertEquals("Nisha Karki", text(row(testimonials, 0), R.id.tv_name));
    }

    @Test
    public void departmentShowsAboutAndFacultyInOrder() throws Exception {
        openSynced(false);
        ListView list = open("Departments");
        assertEquals("Management", text(row(list, 1), R.id.tv_title));
        // The intent is kept so that the same department screen can be launched again after the
        // preference changes.
        Intent intent = tap(main, list, 1);
        DepartmentActivity department = launch(DepartmentActivity.class, intent);
        assertTrue(html((WebView) tab(department, HtmlFragment.class).getView()).contains("<p>BBA and MBA.</p>"));
        ListView faculty = (ListView) tab(department, FacultyListFragment.class).getView().findViewById(R.id.listView);
        assertEquals(2, faculty.getAdapter().getCount());
        assertEquals("Ram Thapa", text(row(faculty, 0), R.id.tv_name));
        assertEquals("Part time", text(row(faculty, 0), R.id.tv_qualification));
        assertEquals("Full time", text(row(faculty, 1), R.id.tv_qualification));

        MemberDescActivity member = launch(MemberDescActivity.class, tap(department, faculty, 1));
        assertEquals("Sita Sharma", text(member.getWindow().getDecorView(), R.id.tv_title));
        // The member screen joins the degree and the employment type with " | ", while the list
        // row shows only the employment type.
        assertEquals("PhD | Full time", text(member.getWindow().getDecorView(), R.id.tv_qualification));

        // With show_faculty_detail off, a faculty tap starts no screen and tap returns null. The
        // department screen is relaunched before that check.
        new SettingsPreferences(main).setBoolean("show_faculty_detail", false);
        department = launch(DepartmentActivity.class, intent);
        faculty = (ListView) tab(department, FacultyListFragment.class).getView().findViewById(R.id.listView);
        assertNull(tap(department, faculty, 1));
    }

    @Test
    public void eventsNewestFirstOpenDialog() throws Exception {
        openSynced(false);
        ListView list = open("Events");
        View row = row(list, 0);
        assertEquals("2", text(row, R.id.tv_day));
        assertEquals("May", text(row, R.id.tv_month));
        assertEquals("2025", text(row, R.id.tv_year));
        assertEquals("Fri, 11:00 AM", text(row, R.id.tv_time));
        assertEquals("Career Fair", text(row, R.id.tv_title));
        assertEquals("Main Hall", text(row, R.id.tv_location));
        assertEquals("Annual Sports Week", text(row(list, 1), R.id.tv_title));

        // Events open an AlertDialog rather than an activity. Its title uses appcompat's
        // alertTitle id, and its custom panel holds the description WebView as the first child.
        list.performItemClick(row, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Career Fair", text(dialog.getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle));
        WebView description = (WebView) ((android.view.ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        assertTrue(html(description).contains("<p>Meet employers.</p>"));
    }

    @Test
    public void newsOpensDescription() throws Exception {
        openSynced(false);
        ListView list = open("News");
        assertEquals("Library hours extended", text(row(list, 0), R.id.tv_title));
        assertEquals("20 March, 2025", text(row(list, 0), R.id.tv_date));
        NewsActivityDescription screen = launch(NewsActivityDescription.class, tap(main, list, 0));
        assertEquals("Library hours extended", text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("20 March, 2025", text(screen.getWindow().getDecorView(), R.id.tv_date));
        assertTrue(html((WebView) screen.findViewById(R.id.wv_notice)).contains("<p>Library hours extended.</p>"));
    }

    @Test
    public void noticesAndStudentNoticesOpenDescription() throws Exception {
        openSynced(true);
        ListView list = open("Notices");
        assertEquals("Notice 25: General update", text(row(list, 0), R.id.tv_title));
        assertEquals("20 May, 2025", text(row(list, 0), R.id.tv_date));

        // My Notices shows only the student's st_notices rows, which are present because
        // openSynced(true) set up the session.
        list = open("My Notices");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Internal exam on Friday", text(row(list, 0), R.id.tv_title));
        NoticeActivityDescription screen = launch(NoticeActivityDescription.class, tap(main, list, 0));
        assertEquals("Internal exam on Friday", text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("11 March, 2025", text(screen.getWindow().getDecorView(), R.id.tv_date));
        assertTrue(html((WebView) screen.findViewById(R.id.wv_notice)).contains("<p>Internal exam on Friday.</p>"));
    }

    @Test
    public void notificationOpensItsLink() throws Exception {
        openSynced(true);
        ListView list = open("Notifications");
        assertEquals(2, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("Fee reminder", text(row, R.id.tv_title));
        assertEquals("18 March, 2025", text(row, R.id.tv_date));
        assertEquals("Pay fees by 30 March", text(row, R.id.tv_data));
        // A notification row's tap fires an ACTION_VIEW intent for its stored link instead of
        // opening an app screen.
        Intent link = tap(main, list, 0);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://college.example/fees", link.getDataString());
    }

    @Test
    public void highlightedTestimonialsOpenDescription() throws Exception {
        // Emptying the first served testimonial's image gives the list a row without a picture for
        // the reuse check below.
        server.table("testimonials").getJSONObject(0).put("image", "");
        openSynced(false);
        ListView list = open("Testimonials");
        assertEquals(2, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("Nisha Karki", text(row, R.id.tv_name));
        assertEquals("Hackathon winner", text(row, R.id.tv_pos));
        assertEquals("Labs are open late.", text(row, R.id.tv_desc));
        // Nisha's row, once her picture is in, is reused for Bina, who has none
        ImageView picture = (ImageView) row.findViewById(R.id.iv_img);
        loaded(picture);
        // Rebinding with Nisha's view as convertView proves the adapter resets the image to
        // ic_user; otherwise the recycled ImageView would keep her loaded picture.
        list.getAdapter().getView(1, row, list);
        assertEquals(R.drawable.ic_user, shadowOf(picture.getDrawable()).getCreatedFromResId());
        TestimonialDescActivity screen = launch(TestimonialDescActivity.class, tap(main, list, 0));
        assertEquals("Nisha Karki", text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("Hackathon winner", text(screen.getWindow().getDecorView(), R.id.tv_designation));
        assertTrue(html((WebView) screen.findViewById(R.id.tv_message)).contains("<p>Labs are open late.</p>"));
    }

    @Test
    public void appLinksOpenCachedRows() throws Exception {
        openSynced(false);
        // Each entry gives a link, the activity expected to resolve it, and the title that
        // activity shows from the cached rows. Both the custom scheme and https links are covered.
        String[][] links = {{"sgcollege://notice?id=3", NoticeActivityDescription.class.getName(), "Notice 3: Admission update"},
                {"https://collegeapp.example/news?id=2", NewsActivityDescription.class.getName(), "Students win debate contest"},
                {"sgcollege://testimonial?id=1", TestimonialDescActivity.class.getName(), "Bina Gurung"}};
        for (String[] link : links) {
            // BROWSABLE is added, as a browser adds it, so that resolveActivity matches the
            // manifest filters that accept links from outside the app.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0])).addCategory(Intent.CATEGORY_BROWSABLE);
            String target = main.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            assertEquals(link[1], target);
            // The class is loaded from the resolved name, so the test launches whatever the
            // manifest chose rather than the expected name.
            Activity screen = launch(Class.forName(target).asSubclass(Activity.class), intent);
            assertEquals(link[2], text(screen.getWindow().getDecorView(), R.id.tv_title));
        }
    }

    /** Picks course name and semester position in the open program picker and taps Select. */
    private static void pick(String course, int semester) {
        // The picker is taken as the latest dialog shown; the cast fails if that dialog is not an
        // appcompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Spinner courses = (Spinner) dialog.findViewById(R.id.spinner);
        // Matches on the displayed course text, and the last match wins. If nothing matches, the
        // spinner keeps its current selection.
        for (int i = 0; i < courses.getCount(); i++) {
            if (courses.getItemAtPosition(i).equals(course)) courses.setSelection(i);
        }
        ((Spinner) dialog.findViewById(R.id.spinner_secondary)).setSelection(semester);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The subjects shown on the routine page of day. */
    private String subjects(int day) {
        // Switching pages and then idling lets the ViewPager create that day's fragment before it
        // is searched.
        ViewPager pager = (ViewPager) page().getView().findViewById(R.id.pager);
        pager.setCurrentItem(day);
        idle();
        ListView list = null;
        // The pages live in the activity's fragment manager; the newest one of that day is shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubroutineFragment && f.getArguments().getInt("index") == day) {
                list = (ListView) f.getView().findViewById(R.id.listView);
            }
        }
        StringBuilder out = new StringBuilder();
        // Each subject ends with ";", so an empty day gives "". If no fragment matched, list is
        // null and this throws.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.append(text(row(list, i), R.id.tv_subject)).append(";");
        return out.toString();
    }

    @Test
    public void guestPicksRoutineAndIsRemembered() throws Exception {
        // the BBA first semester has no classes on Monday and leaves the day out
        JSONObject routine = server.table("routines").getJSONObject(0);
        // put with a null value removes the mon key from the parsed schedule, and the result is
        // stored back as a string. The (Object) cast picks the put(String, Object) overload.
        routine.put("schedule", new JSONObject(routine.getString("schedule")).put("mon", (Object) null).toString());
        openSynced(false);
        open("Routines");
        // The MBA course has no routine for this semester, so the page shows the toast and the
        // no_data view.
        pick("Master of Business Administration", 0);
        assertEquals("Routine not found :(", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page().getView().findViewById(R.id.no_data).getVisibility());

        open("Routines");
        pick("Bachelor of Business Administration", 0);
        assertEquals("BBA - First Semester", main.getTitle().toString());
        ViewPager pager = (ViewPager) page().getView().findViewById(R.id.pager);
        // All seven pages remain even without Monday; page 0 is Sunday and page 2 is Tuesday.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("Sunday", pager.getAdapter().getPageTitle(0));
        assertEquals("Saturday", pager.getAdapter().getPageTitle(6));
        assertEquals("Principles of Management;Break;Business English;", subjects(0));
        assertEquals("Business Statistics;", subjects(2));

        // Opening Routines again after a choice shows no new picker, because the latest dialog is
        // still the one used above.
        Dialog picker = ShadowDialog.getLatestDialog();
        open("Routines");
        assertTrue(picker == ShadowDialog.getLatestDialog());
        assertEquals("BBA - First Semester", main.getTitle().toString());
    }

    @Test
    public void studentGetsOwnRoutineWithoutEditFromMyRoutine() throws Exception {
        openSynced(true);
        open("My Routine");
        // My Routine and Routines give the same title but different Sunday subjects, and only the
        // Routines page shows the edit action.
        assertEquals("BSc CSIT - Third Semester", main.getTitle().toString());
        assertEquals("Data Structures;Break;Numerical Methods;", subjects(0));
        assertFalse(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_edit).isVisible());
        open("Routines");
        assertEquals("BSc CSIT - Third Semester", main.getTitle().toString());
        assertEquals("Discrete Structures;", subjects(0));
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_edit).isVisible());
    }

    @Test
    public void emptyTablesShowNoData() throws Exception {
        // No sync runs here, because openMain stops once the startup check asks for one, so every
        // cached table is still empty.
        main = Host.openMain();
        for (String title : new String[]{"Admissions", "Programs", "Departments", "Events", "News", "Notices", "Notifications", "Testimonials"}) {
            open(title);
            // The title is the assertion message, so a failure names the page that showed data.
            assertEquals(title, View.VISIBLE, page().getView().findViewById(R.id.no_data).getVisibility());
        }
    }
}
