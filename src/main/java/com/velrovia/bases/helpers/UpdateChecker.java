/*
 * Checks the server config for a newer app version as soon as it is constructed. When offline, or
 * when AppUtils.isWithinInterval holds for the "code_v_stamp" key over 60000 ms, it tells the
 * listener false and stops; otherwise ApiClient fetches "config" and UpdateResponseHandler handles
 * the reply. The stamp is written by that handler when no update is needed and by
 * UpdateLaterListener when the user defers, so showUpdateDialog can come up again on later checks
 * until one of those happens.
 */
package com.velrovia.bases.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velrovia.bases.http.ApiClient;
import com.velrovia.bases.http.ServerRequest;
import com.velrovia.utilities.AppUtils;

public class UpdateChecker {
    Context context;
    UpdateCheckListener listener;
    SettingsPreferences settings;

    public UpdateChecker(Context context, UpdateCheckListener listener) {
        this.context = context;
        this.listener = listener;
        settings = new SettingsPreferences(context);
        checkForUpdate();
    }
    private void checkForUpdate() {
        if(!ServerRequest.isOnline(context) || AppUtils.isWithinInterval(context, "code_v_stamp", 60000L)) {
            if (listener != null) {
                listener.onUpdateChecked(false);
            }
            return;
        }

        ApiClient client = new ApiClient(context, new UpdateResponseHandler(this));
        client.fetch("config");
    }

    final void showUpdateDialog(String title) {
        DialogInterface.OnClickListener storeListener = new UpdateStoreListener(this);
        DialogInterface.OnClickListener laterListener = new UpdateLaterListener(this);

        AlertDialog alert = new AlertDialog.Builder(context)
                .setTitle("New update available")
                .setMessage("Update version " + title + " is available. Do you want to update app?")
                .setPositiveButton("Go to Store", storeListener)
                .setNegativeButton("Later", laterListener)
                .create();
        alert.show();
    }
}
