/*
 * Common base for the app's activities, with helpers for toasts, snackbars, empty-string checks
 * and recognising app links. Starting an activity plays a slide-in animation and finishing plays a
 * reverse slide. The toolbar home button finishes the activity, so the up arrow behaves like back.
 */
package com.velrovia.bases;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.velrovia.sgcollege.R;

public class BaseActivity extends AppCompatActivity {

    // Intentionally does nothing here.
    public void showMessage(String message) {
    }

    // True for links with the app's own scheme or pointing at the app's web host.
    public boolean isAppLink(Uri uri) {
        if (uri == null) {
            return false;
        }
        // A URI whose scheme matches the app_schema string resource is accepted whatever its host.
        if (getString(R.string.app_schema).equals(uri.getScheme())) {
            return true;
        }
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        // Lowercasing with Locale.ROOT makes the comparison case-insensitive and independent of
        // the device locale.
        host = host.toLowerCase(java.util.Locale.ROOT);
        // The leading dot in the suffix check means only real subdomains match, not hosts that
        // merely end in the same letters.
        return host.equals("collegeapp.example") || host.endsWith(".collegeapp.example");
    }

    public void showToast(String message) {
        // Uses the application context, so the toast holds no reference to this activity.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public boolean isNullOrEmpty(String text) {
        return (text == null || text.isEmpty());
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition is called right after finish so it replaces the default exit
        // animation for this transition.
        overridePendingTransition(
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        if (item.getItemId() == android.R.id.home) {
            finish();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public void startActivity(Intent i) {
        super.startActivity(i);
        // Likewise placed right after starting the activity, so the custom slide replaces the
        // default entry animation.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

}
