/*
 * Exercises the account flows against the test server under Robolectric: logging in from the
 * drawer's Login page, checking the login, forgot-password and registration fields, editing a
 * profile and logging out. Each test gets a fresh server from setUp, which tearDown stops. The
 * private helpers act the way a user would: loggedIn chains openLogin and submitLogin, waits for
 * the restart intent the login sends and builds the new MainActivity from it. drawerTitles,
 * profileRow, text and selected read the drawer and form widgets back for the assertions. Tests
 * check both the screen and the server's stored accounts and its per-endpoint request counts.
 */
package com.velrovia.logins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.velrovia.bases.helpers.SettingsPreferences;
import com.velrovia.bases.http.Host;
import com.velrovia.bases.http.SyncService;
import com.velrovia.main.MainActivity;
import com.velrovia.main.dashboard.DrawerItem;
import com.velrovia.sgcollege.R;
import com.velrovia.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The account the server already knows; loggedIn signs in with it using the password "secret",
     * and the edit-profile test reads that same password back from the server.
     */
    static final String EMAIL = "student@college.example";
    ApiStandIn server;

    @Before
    public void setUp() {
        server = Host.startServer();
        // Sets a fixed secure ANDROID_ID before any screen opens, so every test reads the same
        // device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginStoresSessionAndShowsStudentDrawer() {
        MainActivity main = loggedIn();
        // The app must save under u_token the exact session token the server holds for this
        // account, and save the account's semester under u_sem.
        assertEquals(server.account(EMAIL).optString("session_token"), new SettingsPreferences(main).getString("u_token"));
        assertEquals("3", new SettingsPreferences(main).getString("u_sem"));
        // A nonzero st_notices count shows that the services run in loggedIn fetched student-only
        // data.
        assertTrue(server.requests("st_notices") > 0);
        View row = profileRow(main);
        assertEquals("Welcome Asha Rai", text(row, R.id.txt_name));
        // The second line of the profile row holds a slash-joined student line ending in the
        // program and the roll number 12, not an email.
        assertEquals("2082/BSc Computer Science and IT/12", text(row, R.id.txt_email));
        List<String> titles = drawerTitles(main);
        assertTrue(titles.containsAll(List.of("My Routine", "My Notices", "My Downloads")));
        assertFalse(titles.contains("Login"));
    }

    @Test
    public void loginRejectsBadFieldsAndWrongPassword() {
        LoginFragment login = openLogin(Host.openMain());
        // "student@" fails the email check and "se" fails the length check, so both errors are set
        // on the client.
        submitLogin(login, "student@", "secret");
        assertEquals("Invalid email", ((TextInputLayout) login.getView().findViewById(R.id.email)).getError().toString());
        submitLogin(login, EMAIL, "se");
        assertEquals("Password too short", ((TextInputLayout) login.getView().findViewById(R.id.pass)).getError().toString());
        // Zero login requests proves that a field error stops the submit before any network call.
        assertEquals(0, server.requests("login"));

        // "wrong" passes every client check, so a request is sent; the result view turns visible
        // only once the reply arrives, which is why the test polls for it.
        submitLogin(login, EMAIL, "wrong");
        TextView result = (TextView) login.getView().findViewById(R.id.tv_loginresult);
        Host.idleUntil(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("Invalid email or password", result.getText().toString());
    }

    @Test
    public void forgotPasswordSendsKnownEmail() {
        LoginFragment login = openLogin(Host.openMain());
        login.getView().findViewById(R.id.tv_forgotpassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edt_email)).setText("nobody");
        dialog.findViewById(R.id.tv_submit).performClick();
        // "nobody" is rejected inside the dialog, and the zero forgot count shows that no request
        // went out.
        assertEquals("Invalid Email, Try again", ((TextInputLayout) dialog.findViewById(R.id.email)).getError().toString());
        assertEquals(0, server.requests("forgot"));

        ((TextView) dialog.findViewById(R.id.edt_email)).setText(EMAIL);
        dialog.findViewById(R.id.tv_submit).performClick();
        // The toast appears only after the server answers, so the test idles until one exists.
        Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Password reset instructions sent to " + EMAIL));
    }

    @Test
    public void registerFromLoginPageCreatesAccount() {
        MainActivity main = Host.openMain();
        // Runs the services MainActivity started on opening before the login page is used, as
        // loggedIn does.
        Host.runStartedServices();
        openLogin(main).getView().findViewById(R.id.tv_register).performClick();
        // Robolectric only records started activities, so the register screen is built from the
        // intent the Register link queued.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // "abc" is three characters, the shortest password and confirmation that pass; the test
        // below shows that "ab" fails.
        fillRegister(register, "Bina Gurung", "9812345678", "new@college.example", "abc", "abc", "7");
        register.findViewById(R.id.btn_signup).performClick();
        Host.idleUntil(register::isFinishing);
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        assertEquals("Bina Gurung", server.account("new@college.example").optString("name"));
    }

    /**
     * Checks one field per submit: after each field is fixed, only the next failing field gets an
     * error.
     */
    @Test
    public void registerChecksFieldsInOrderAndRejectsTakenEmail() {
        Host.openMain();
        Host.runStartedServices();
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Every field is invalid here: a two-letter name, an email without @, a two-character
        // password and a roll number of a single space.
        fillRegister(r, "Bo", "9712345678", "bad", "ab", "ab", " ");
        r.findViewById(R.id.btn_signup).performClick();
        assertEquals("Min 3 characters required", r.fullNameLayout.getError().toString());
        // Phone has no error yet, which shows validation stops at the first failing field.
        assertNull(r.phoneEdit.getError());
        r.fullNameEdit.setText("Bina");
        r.findViewById(R.id.btn_signup).performClick();
        assertEquals("Invalid phone number", r.phoneEdit.getError().toString());
        r.phoneEdit.setText("981234567");
        // Clears the old error so the next assertion proves that the nine-digit number set it
        // again.
        r.phoneEdit.setError(null);
        r.findViewById(R.id.btn_signup).performClick();
        assertEquals("Invalid phone number", r.phoneEdit.getError().toString());
        assertNull(r.emailLayout.getError());
        r.phoneEdit.setText("9812345678");
        r.findViewById(R.id.btn_signup).performClick();
        assertEquals("Invalid email", r.emailLayout.getError().toString());
        // The confirm field has no error yet while the email is still bad, so the length rule has
        // not run.
        assertNull(r.confirmPasswordEdit.getError());
        r.emailEdit.setText(EMAIL);
        r.findViewById(R.id.btn_signup).performClick();
        // A two-character password is reported on the confirm field, not the password field.
        assertEquals("Min 3 characters required", r.confirmPasswordEdit.getError().toString());
        r.passwordEdit.setText("abc");
        r.findViewById(R.id.btn_signup).performClick();
        // Password is now "abc" but the confirmation is still "ab", so the mismatch rule fires.
        assertEquals("Password do not matched", r.confirmPasswordEdit.getError().toString());
        assertNull(r.rollNumberEdit.getError());
        r.confirmPasswordEdit.setText("abc");
        r.findViewById(R.id.btn_signup).performClick();
        // A roll number of only a space counts as empty.
        assertEquals("Roll number must not be empty", r.rollNumberEdit.getError().toString());
        // None of the failed submits reached the server.
        assertEquals(0, server.requests("register"));

        r.rollNumberEdit.setText("7");
        r.findViewById(R.id.btn_signup).performClick();
        // The taken email is refused by the server, and the message comes in a Snackbar, so the
        // test polls until its text view exists in the window.
        Host.idleUntil(() -> r.findViewById(R.id.snackbar_text) != null);
        assertEquals("Email already registered", text(r.getWindow().getDecorView(), R.id.snackbar_text));
        assertFalse(r.isFinishing());
    }

    @Test
    public void editProfileIsPrefilledAndSaves() {
        MainActivity main = loggedIn();
        // The edit link sits in the profile row, which is built fresh from the drawer adapter.
        profileRow(main).findViewById(R.id.txt_editprofile).performClick();
        RegisterActivity edit = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Asha Rai", edit.fullNameEdit.getText().toString());
        assertEquals(EMAIL, edit.emailEdit.getText().toString());
        assertEquals("9800000002", edit.phoneEdit.getText().toString());
        assertEquals("12", edit.rollNumberEdit.getText().toString());
        // In edit mode both password layouts are hidden, so a save sends no new password.
        assertEquals(View.GONE, edit.passwordLayout.getVisibility());
        assertEquals(View.GONE, edit.confirmPasswordLayout.getVisibility());
        assertEquals("BSc Computer Science and IT", selected(edit, R.id.spinner_program));
        assertEquals("A", selected(edit, R.id.spinner_section));
        assertEquals("3", selected(edit, R.id.spinner_sem));

        edit.fullNameEdit.setText("Asha Rai Shrestha");
        edit.findViewById(R.id.btn_signup).performClick();
        Host.idleUntil(edit::isFinishing);
        assertEquals("Asha Rai Shrestha", server.account(EMAIL).optString("name"));
        // The stored password stays "secret", so saving the profile without password fields leaves
        // it unchanged.
        assertEquals("secret", server.account(EMAIL).optString("password"));
    }

    @Test
    public void logoutShowsGuestDrawerAndStopsStudentSync() {
        MainActivity main = loggedIn();
        int studentRequests = server.requests("st_notices");
        profileRow(main).findViewById(R.id.txt_logout).performClick();
        // A fresh profile row is needed, because rows made before logout still show the old text.
        assertEquals("Welcome Guest", text(profileRow(main), R.id.txt_name));
        List<String> titles = drawerTitles(main);
        assertTrue(titles.contains("Login"));
        assertFalse(titles.contains("My Routine"));

        // A forced sync after logout must add no st_notices requests, proving that student data is
        // no longer fetched.
        Host.runSync(new Intent(main, SyncService.class).putExtra("force", true));
        assertEquals(studentRequests, server.requests("st_notices"));
    }

    /** Logs the student in through the drawer's Login page, runs the sync it asks for and restarts the screen. */
    private MainActivity loggedIn() {
        MainActivity main = Host.openMain();
        Host.runStartedServices();
        submitLogin(openLogin(main), EMAIL, "secret");
        // Logging in starts a new MainActivity; peek waits for that intent without taking it off
        // the queue, so getNextStartedActivity can take it next.
        Host.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Runs the services started by the login, such as the sync, before the restarted screen is
        // built.
        Host.runStartedServices();
        return Robolectric.buildActivity(MainActivity.class, restart).setup().get();
    }

    private LoginFragment openLogin(MainActivity main) {
        ListView list = (ListView) main.findViewById(R.id.drawer_list);
        // Finds the row by its title, because the position of Login changes with the config and
        // login state.
        int position = drawerTitles(main).indexOf("Login");
        // Builds a real row view to pass with the click, the way the ListView would supply one.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Idling runs the pending fragment transaction, so the container then holds the login
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        return (LoginFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void submitLogin(LoginFragment login, String email, String password) {
        ((TextView) login.getView().findViewById(R.id.edt_email)).setText(email);
        ((TextView) login.getView().findViewById(R.id.edt_pass)).setText(password);
        login.getView().findViewById(R.id.btn_login).performClick();
    }

    private static void fillRegister(RegisterActivity r, String name, String phone, String email,
                                     String pass, String confirm, String roll) {
        r.fullNameEdit.setText(name);
        r.phoneEdit.setText(phone);
        r.emailEdit.setText(email);
        r.passwordEdit.setText(pass);
        r.confirmPasswordEdit.setText(confirm);
        r.rollNumberEdit.setText(roll);
    }

    private static List<String> drawerTitles(MainActivity main) {
        ListView list = (ListView) main.findViewById(R.id.drawer_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every drawer item is a DrawerItem; separator rows show up as an empty title.
            titles.add(((DrawerItem) list.getAdapter().getItem(i)).title);
        }
        return titles;
    }

    private static View profileRow(MainActivity main) {
        ListView list = (ListView) main.findViewById(R.id.drawer_list);
        // Row 0 is the profile entry; a null convertView makes the adapter inflate a new row from
        // its current state.
        return list.getAdapter().getView(0, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String selected(RegisterActivity r, int id) {
        return ((Spinner) r.findViewById(id)).getSelectedItem().toString();
    }
}
