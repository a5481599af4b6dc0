/*
 * Builds the settings screen: it shows the app version, wires the sync and clear buttons, and
 * binds two checkboxes to boolean preferences. The listener classes write through the settings
 * field held here.
 */
package com.velrovia.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.bases.helpers.SettingsPreferences;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

public class SettingsFragment extends BaseFragment {

    CheckBox soundCheckBox, notifyCheckBox;
    /**
     * Read by NotifyCheckListener, SoundCheckListener and ClearDataConfirmListener; it is assigned
     * in onActivityCreated before any of them is attached.
     */
    SettingsPreferences settings;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((TextView) getView().findViewById(R.id.version)).setText("Version v" + AppUtils.getVersionName(getActivity()));
        settings = new SettingsPreferences(getActivity());

        getView().findViewById(R.id.btn_sync).setOnClickListener(new SyncClickListener(this));
        getView().findViewById(R.id.btn_clear).setOnClickListener(new ClearDataClickListener(this));

        notifyCheckBox = (CheckBox) getView().findViewById(R.id.chk_notify);
        // The stored value is restored before the listener is attached, so this first setChecked
        // does not write back to preferences.
        notifyCheckBox.setChecked(settings.getBoolean("setting_notifo"));
        notifyCheckBox.setOnCheckedChangeListener(new NotifyCheckListener(this));

        soundCheckBox = (CheckBox) getView().findViewById(R.id.chk_sound);
        // Uses the same order as above for the sound setting.
        soundCheckBox.setChecked(settings.getBoolean("setting_sound"));
        soundCheckBox.setOnCheckedChangeListener(new SoundCheckListener(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_setting, container, false);
    }
}
