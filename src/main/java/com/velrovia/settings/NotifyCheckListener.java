/*
 * Saves the notification checkbox state to the settings under "setting_notifo" each time it
 * changes.
 */
package com.velrovia.settings;

import android.widget.CompoundButton;

class NotifyCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    NotifyCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.settings.setBoolean("setting_notifo", isChecked);
    }

}
