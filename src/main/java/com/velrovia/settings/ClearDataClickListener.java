/*
 * Asks the user to confirm before clearing data; OK hands off to ClearDataConfirmListener, while
 * Cancel only closes the dialog.
 */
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
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("Clear all data");
        builder.setMessage("Are you sure want to clear all data?");
        // The confirm listener reaches the fragment and its settings through this instance.
        builder.setPositiveButton("OK", new ClearDataConfirmListener(this));
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }
}
