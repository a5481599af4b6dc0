/*
 * Saves the sound checkbox state to the settings under "setting_sound" each time it changes.
 */
package com.velrovia.settings;

import android.widget.CompoundButton;

class SoundCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    SoundCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.settings.setBoolean("setting_sound", isChecked);
    }

}
