package com.velrovia.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.velrovia.bases.BaseActivity;
import com.velrovia.bases.helpers.SettingsPreferences;
import com.velrovia.bases.helpers.UpdateChecker;
import com.velrovia.downloads.DownloadsFragment;
import com.velrovia.logins.LoginFragment;
import com.velrovia.main.dashboard.DrawerAdapter;
import com.velrovia.main.dashboard.DrawerItem;
import com.velrovia.main.dashboard.FeatureItem;
import com.velrovia.notices.NoticeListFragment;
import com.velrovia.notices.NoticesFragment;
import com.velrovia.routine.RoutineFragment;
import com.velrovia.sgcollege.R;
import com.velrovia.statics.CollegeWebFragment;
import com.velrovia.statics.ContactFragment;
import com.velrovia.statics.DisclaimerFragment;
import com.velrovia.statics.EnquiryFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hosts the pages under one toolbar, with the drawer that lists them. Drawer ids 0 and 1 are the
 * divider and the profile row; the features use 101 and up.
 */
public class MainActivity extends BaseActivity {
    /**
     * selectDrawerItem switches on these ids; any other id falls through to the feature lookup.
     */
    static final int HOME = 2, LOGIN = 3, MY_ROUTINE = 4, MY_NOTICES = 5, MY_DOWNLOADS = 6,
            NOTIFICATIONS = 7, ABOUT = 8, CONTACT = 9, ENQUIRY = 10, DISCLAIMER = 11;
    /** How long a second Back press may take to leave the app. */
    static final long EXIT_INTERVAL = 2000;

    DrawerLayout drawerLayout;
    View drawerPanel;
    ListView drawerList;
    List drawerItems;
    SettingsPreferences preferences;
    /**
     * exitPending is set by the first Back press, and while it is true the next Back press leaves.
     * reload sets showHomeOnLoad before it starts the checker again.
     */
    boolean exitPending = false, showHomeOnLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        preferences = new SettingsPreferences(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerPanel = findViewById(R.id.drawer_panel);
        drawerList = (ListView) findViewById(R.id.drawer_list);
        // The toggle links the toolbar's navigation icon to the drawer, and syncState sets the
        // icon to match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        findViewById(R.id.btn_reload).setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.btn_settings).setOnClickListener(new SettingsClickListener(this));

        // drawerItems and the drawer adapter are set up here, before the dashboard is shown.
        refreshContent();
        showFragment(new HomeFragment(), getString(R.string.app_name));
        new UpdateChecker(this, new StartupCallback(this));
    }

    /** Shows fragment in the content area under title. */
    public void showFragment(Fragment fragment, String title) {
        // replace drops whatever fragment the container held, and nothing is added to the back
        // stack. Back therefore never returns to a previous page; it goes to onBackPressed's exit
        // handling.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        setTitle(title);
    }

    /** Rebuilds the drawer from the stored config and session, and the dashboard if it shows. */
    final void refreshContent() {
        String modules = preferences.getString("config_modules");
        drawerItems = new ArrayList();
        // The profile row is always added first, with id 1 and no icon, so it sits at position 0
        // of the drawer.
        drawerItems.add(new DrawerItem(1, "Profile", 0));
        drawerItems.add(new DrawerItem(HOME, "Home", R.drawable.ic_launcher));
        // featureFragment later finds these entries by object identity, so they must be the same
        // instances kept in FeatureItem.drawerItems.
        drawerItems.addAll(FeatureItem.selectDrawerItems(modules));
        // Id 0 with empty text is the divider between the feature entries and the fixed entries.
        drawerItems.add(new DrawerItem(0, "", 0));
        // Login is listed only for a guest, and only when the config_login setting allows it. Once
        // a token is stored, the three personal entries take its place.
        if (!preferences.hasUserToken() && preferences.getBoolean("config_login")) {
            drawerItems.add(new DrawerItem(LOGIN, "Login", R.drawable.ic_user));
        }
        if (preferences.hasUserToken()) {
            drawerItems.add(new DrawerItem(MY_ROUTINE, "My Routine", R.drawable.ic_tr_routines));
            drawerItems.add(new DrawerItem(MY_NOTICES, "My Notices", R.drawable.ic_tr_notice));
            drawerItems.add(new DrawerItem(MY_DOWNLOADS, "My Downloads", R.drawable.ic_tr_download));
        }
        drawerItems.add(new DrawerItem(NOTIFICATIONS, "Notifications", R.drawable.ic_tr_notice));
        drawerItems.add(new DrawerItem(ABOUT, "About", R.drawable.icon_web));
        drawerItems.add(new DrawerItem(CONTACT, "Contact", R.drawable.ic_phone_black_24dp));
        drawerItems.add(new DrawerItem(ENQUIRY, "Enquiry", R.drawable.ic_email_black_24dp));
        drawerItems.add(new DrawerItem(DISCLAIMER, "Disclaimer", R.drawable.icon_fax));
        drawerList.setAdapter(new DrawerAdapter(this, drawerItems, new DrawerStateCallback(this)));

        // Only a dashboard already on screen is replaced, so it rebuilds its tiles from the new
        // config; any other page stays as it is.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment) {
            showFragment(new HomeFragment(), getString(R.string.app_name));
        }
    }

    /** Shows the page of the drawer entry at position. */
    final void selectDrawerItem(int position) {
        // position indexes drawerItems, the list the current drawer adapter was built with.
        DrawerItem item = (DrawerItem) drawerItems.get(position);
        Fragment fragment = null;
        // Every page gets an arguments bundle, empty unless its case adds a value.
        Bundle args = new Bundle();
        switch (item.id) {
            case HOME:
                fragment = new HomeFragment();
                break;
            case LOGIN:
                fragment = new LoginFragment();
                break;
            case MY_ROUTINE:
                fragment = new RoutineFragment();
                // The personal entries reuse the general pages and differ only in these arguments:
                // a flag for the routine, and a table name for notices and downloads.
                args.putBoolean("fromUSER", true);
                break;
            case MY_NOTICES:
                fragment = new NoticesFragment();
                args.putString("table", "st_notices");
                break;
            case MY_DOWNLOADS:
                fragment = new DownloadsFragment();
                args.putString("table", "st_downloads");
                break;
            case NOTIFICATIONS:
                fragment = new NoticeListFragment();
                break;
            case ABOUT:
                fragment = new CollegeWebFragment();
                break;
            case CONTACT:
                fragment = new ContactFragment();
                break;
            case ENQUIRY:
                fragment = new EnquiryFragment();
                break;
            case DISCLAIMER:
                fragment = new DisclaimerFragment();
                break;
            default:
                // Any other id, including the divider (0) and profile (1), is looked up among the
                // feature entries.
                fragment = featureFragment(item);
        }
        // A null fragment leaves the drawer open and the page unchanged. This happens for the
        // divider, the profile row or a failed feature lookup.
        if (fragment != null) {
            fragment.setArguments(args);
            drawerLayout.closeDrawer(drawerPanel);
            // Home shows the app name as its title; every other page shows its entry's text.
            showFragment(fragment, item.id == HOME ? getString(R.string.app_name) : item.title);
        }
    }

    /** The fragment of the feature whose drawer entry is item, or null for the divider and profile. */
    private Fragment featureFragment(DrawerItem item) {
        // Entries are matched by identity, not by id, so only DrawerItem objects kept in
        // FeatureItem.drawerItems can match. The divider and profile rows, created fresh in
        // refreshContent, never do.
        for (Map.Entry<String, DrawerItem> entry : FeatureItem.drawerItems.entrySet()) {
            if (entry.getValue() == item) {
                try {
                    // The matching entry's key names the feature in dashboardFeatures. If
                    // instantiation fails, the error is printed and the search moves on to later
                    // entries, ending in null.
                    return (Fragment) FeatureItem.dashboardFeatures.get(entry.getKey()).fragmentClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /** Runs the startup check again; the home page shows once it reaches the server. */
    final void reload() {
        // The flag is set before the checker starts, so it is already in place whenever
        // StartupCallback runs.
        showHomeOnLoad = true;
        new UpdateChecker(this, new StartupCallback(this));
    }

    /** Forgets the user's session; the drawer goes back to the guest entries. */
    final void logout() {
        // All ten stored user fields, the token included, are set to the empty string rather than
        // removed.
        for (String key : new String[]{"u_token", "u_id", "u_name", "u_email", "u_phone", "u_year",
                "u_course_id", "u_roll_no", "u_section", "u_sem"}) {
            preferences.setString(key, "");
        }
        // The drawer is rebuilt first, then the dashboard is shown even if another page was open,
        // so no personal page stays on screen.
        refreshContent();
        showFragment(new HomeFragment(), getString(R.string.app_name));
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and that press does not count toward exiting.
        if (drawerLayout.isDrawerOpen(drawerPanel)) {
            drawerLayout.closeDrawer(drawerPanel);
        } else if (exitPending) {
            // A second press while exitPending is set lets the activity handle Back the default
            // way.
            super.onBackPressed();
        } else {
            exitPending = true;
            showToast("Press back again to exit");
            // The Handler is made on the main thread, where onBackPressed runs, so
            // ResetFlagRunnable runs there after EXIT_INTERVAL (2000 ms).
            new Handler().postDelayed(new ResetFlagRunnable(this), EXIT_INTERVAL);
        }
    }
}
