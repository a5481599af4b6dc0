package com.velrovia.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.Patterns;

import com.velrovia.bases.helpers.SettingsPreferences;

import java.io.File;

/**
 * Helpers shared by the screens: dates, HTML pages, links, version info and stored values.
 */
public class AppUtils {

    /** Keys of a routine's schedule, one per day, in the order of the routine tabs. */
    public static final String[] weekDays = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};
    /** Routine tab titles, one per entry of weekDays. */
    public static final String[] pages = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /** Indexed by Calendar.MONTH. */
    public static final String[] MONTH_NAMES = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    /** Indexed by Calendar.DAY_OF_WEEK, which starts at 1 for Sunday. */
    public static final String[] DAY_NAMES = {"", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    public static void log(String message) {
        Log.d("SGCollege", message);
    }

    /**
     * "2026-05-28" gives "28 May, 2026". Text that is not such a date comes back unchanged.
     */
    public static String formatDate(String date) {
        try {
            String[] ymd = date.split("-");
            return Integer.parseInt(ymd[2]) + " " + MONTH_NAMES[Integer.parseInt(ymd[1]) - 1] + ", " + ymd[0];
        } catch (Exception e) {
            return date;
        }
    }

    /** Wraps an HTML fragment in a page sized for the phone screen. */
    public static String toHtml(Context context, String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{font-family:sans-serif;color:#212121;padding:8px;}img{max-width:100%;}</style>"
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** The email of the logged-in user, or "" for a guest. */
    public static String getSavedEmail(Context context) {
        return new SettingsPreferences(context).getString("u_email");
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return new PackageInfo();
        }
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static boolean isActivityActive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static void saveLong(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).commit();
    }

    /** True while less than interval milliseconds have passed since the time stored under key. */
    public static boolean isWithinInterval(Context context, String key, long interval) {
        long stamp = PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 0);
        return System.currentTimeMillis() - stamp < interval;
    }

    private static void startView(Context context, Uri uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openLink(Context context, String url) {
        startView(context, Uri.parse(url));
    }

    /** Opens the app's page in the store. */
    public static void openStore(Context context) {
        startView(context, Uri.parse("market://details?id=" + context.getPackageName()));
    }

    public static void sendEmail(Context context, String subject, String email) {
        try {
            context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
                    .putExtra(Intent.EXTRA_SUBJECT, subject));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Where a download of url is saved: the file name of the url in the Downloads folder. */
    public static File getDownloadFile(String url) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        folder.mkdirs();
        return new File(folder, Uri.parse(url).getLastPathSegment());
    }

    /** Blocks the app with a dialog that can only close it. */
    public static void showAppDisabled(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("App disabled")
                .setMessage("This app has been disabled by the college. Please try again later.")
                .setCancelable(false)
                .setPositiveButton("Exit", new FinishActivityListener(activity))
                .create()
                .show();
    }
}
