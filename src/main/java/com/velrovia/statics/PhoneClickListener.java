/*
 * Dials the college phone field, first asking which number to use when it holds several
 * comma-separated ones.
 */
package com.velrovia.statics;

import android.support.v7.app.AlertDialog;
import android.view.View;

class PhoneClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    PhoneClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // For example "111,222" gives two items and a chooser dialog. "111" or "111," gives one
        // item, since split drops trailing empties, and the whole field is dialled as it stands.
        // Items are not trimmed.
        String[] items = fragment.college.phone.split(",");
        if (items.length > 1) {
            //Show a dialog to select a number
            AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                    .setTitle("Select number to dial")
                    .setItems(items, new PhoneDialogListener(this,items))
                    .setNegativeButton("Cancel", null).create();
            dialog.show();
        } else
            fragment.dial(fragment.college.phone);
    }
}
