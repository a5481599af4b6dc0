package com.velrovia.utilities;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the activity; the only way out of the app-disabled dialog.
 */
class FinishActivityListener implements DialogInterface.OnClickListener {
    final Activity activity;

    FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
