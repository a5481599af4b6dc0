/*
 * Starts SyncService with force set to true when the sync button is pressed and the device is
 * online; otherwise shows a no-connection message.
 */
package com.velrovia.settings;

import android.content.Intent;
import android.view.View;

import com.velrovia.bases.http.ServerRequest;
import com.velrovia.bases.http.SyncService;

class SyncClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SyncClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ServerRequest.isOnline(fragment.getActivity())) {
            fragment.getActivity().startService(new Intent(fragment.getActivity(), SyncService.class).putExtra("force", true));
        } else {
            fragment.showMessage("No internet connection.");
        }
    }
}
