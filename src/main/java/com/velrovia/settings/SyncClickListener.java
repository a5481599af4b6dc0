package com.velrovia.settings;

import android.content.Intent;
import android.view.View;

import com.velrovia.bases.http.SyncService;
import com.velrovia.utilities.AppUtils;

class SyncClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SyncClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isOnline(fragment.getActivity())) {
            fragment.getActivity().startService(new Intent(fragment.getActivity(), SyncService.class).putExtra("force", true));
        } else {
            fragment.showMessage("No internet connection.");
        }
    }
}
