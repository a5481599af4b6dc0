/*
 * Dials the number picked in the phone chooser. which is the index of the tapped item, so it
 * selects from the same array that filled the dialog.
 */
package com.velrovia.statics;

import android.content.DialogInterface;

class PhoneDialogListener implements DialogInterface.OnClickListener {
    final PhoneClickListener phoneListener;
    final String[] items;

    PhoneDialogListener(PhoneClickListener phoneListener, String[] items) {
        this.phoneListener = phoneListener;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        phoneListener.fragment.dial(items[which]);
    }
}
