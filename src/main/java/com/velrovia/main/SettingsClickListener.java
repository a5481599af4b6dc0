package com.velrovia.main;

import android.view.View;

import com.velrovia.settings.SettingsFragment;

/**
 * Closes the drawer on drawerPanel, then opens the settings screen under the title "Settings".
 */
class SettingsClickListener implements View.OnClickListener {
	final MainActivity activity;

	SettingsClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Runs the drawer call before the fragment swap.
		activity.drawerLayout.closeDrawer(activity.drawerPanel);
		activity
				.showFragment(new SettingsFragment(),
						"Settings");
	}
}
