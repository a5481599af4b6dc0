/*
 * Callback that DrawerAdapter calls with true when the profile row's logout link is tapped.
 */
package com.velrovia.main.dashboard;

public interface DrawerActionListener {
	public void onStateChanged(boolean logoutRequested);
}
