/*
 * On click, closes the drawer panel first, then asks MainActivity to reload its content.
 */
package com.velrovia.main;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final MainActivity activity;

	ReloadClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.drawerLayout.closeDrawer(activity.drawerPanel);
		activity.reload();
	}
}
