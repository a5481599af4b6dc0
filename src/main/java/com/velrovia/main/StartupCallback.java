package com.velrovia.main;

import com.velrovia.bases.helpers.UpdateCheckListener;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

/**
 * Acts on the result of the startup update check.
 */
class StartupCallback implements UpdateCheckListener {
	final MainActivity activity;

	StartupCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateChecked(boolean connected) {
		// Content is refreshed only when the server answered. The home fragment is shown only if
		// showHomeOnLoad is also set.
		if (connected) {
			activity.refreshContent();
			if (activity.showHomeOnLoad)
				activity
						.showFragment(new HomeFragment(),
								activity.getString(R.string.app_name));
		}
		// Checked whatever the update result, so a disabled flag already saved in preferences
		// still blocks the app.
		if (activity.preferences.getBoolean("config_disabled"))
			AppUtils.showAppDisabled(activity);
	}
}
