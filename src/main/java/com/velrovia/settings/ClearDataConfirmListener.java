/*
 * On confirmation while online, wipes stored settings and every cache table, tells the user, then
 * starts SyncService with force set to true. Offline, nothing is cleared and only a no-connection
 * message is shown.
 */
package com.velrovia.settings;

import android.content.DialogInterface;
import android.content.Intent;

import com.velrovia.bases.database.CacheDatabase;
import com.velrovia.bases.http.ServerRequest;
import com.velrovia.bases.http.SyncService;

class ClearDataConfirmListener implements DialogInterface.OnClickListener {

    final ClearDataClickListener clearListener;

    ClearDataConfirmListener(ClearDataClickListener clearListener) {
        this.clearListener = clearListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ServerRequest.isOnline(this.clearListener.fragment.getActivity())) {
            this.clearListener.fragment.settings.clearAll();
            new CacheDatabase(this.clearListener.fragment.getActivity()).clearAllTables();
            this.clearListener.fragment.showMessage("Data Cleared, Please wait while it sync with server.");
            // This runs after the tables are emptied, so the service starts against empty cache
            // tables.
            this.clearListener.fragment.getActivity().startService(new Intent(this.clearListener.fragment.getActivity(), SyncService.class).putExtra("force", true));
        } else {
            this.clearListener.fragment.showMessage("No internet connection.");
        }
    }
}
