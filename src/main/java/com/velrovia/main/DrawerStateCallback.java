/*
 * Logs the user out through MainActivity when the drawer reports a logout request; a false value
 * does nothing.
 */
package com.velrovia.main;

import com.velrovia.main.dashboard.DrawerActionListener;

class DrawerStateCallback implements DrawerActionListener {
	final MainActivity activity;

	DrawerStateCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(boolean logoutRequested) {
		if (logoutRequested)
			activity.logout();
	}
}
