package com.velrovia.settings;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ClearDataClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    ClearDataClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.getActivity());
        alertDialog.setTitle("Clear all data");
        alertDialog.setMessage("Are you sure want to clear all data?");
        alertDialog.setPositiveButton("OK", new ClearDataConfirmListener(this));
        alertDialog.setNegativeButton("Cancel", null);
        AlertDialog alrt = alertDialog.create();
        alrt.show();
    }
}
