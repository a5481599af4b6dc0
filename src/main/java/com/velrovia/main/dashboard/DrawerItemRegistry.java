/*
 * Fixed table of drawer rows keyed by the same feature keys as DashboardFeatureMap;
 * FeatureItem.drawerItems holds one instance for selectDrawerItems.
 */
package com.velrovia.main.dashboard;

import com.velrovia.sgcollege.R;

import java.util.HashMap;

final class DrawerItemRegistry extends HashMap<String, DrawerItem> {
	DrawerItemRegistry() {
		super();

		// Ids run from 101 to 111, clear of 0 and 1, which DrawerAdapter draws as the divider and
		// profile rows.
		put("admissions", new DrawerItem(101, "Admissions",
				R.drawable.ic_tr_admission));
		put("courses", new DrawerItem(102, "Programs",
				R.drawable.ic_tr_course));
		put("departments", new DrawerItem(103, "Departments",
				R.drawable.ic_tr_department));
		put("downloads", new DrawerItem(104, "Downloads",
				R.drawable.ic_tr_download));
		put("events", new DrawerItem(105, "Events", R.drawable.ic_tr_event));
		put("news", new DrawerItem(106, "News", R.drawable.ic_tr_news));
		put("notices", new DrawerItem(107, "Notices", R.drawable.ic_tr_notice));
		put("photos", new DrawerItem(108, "Photos", R.drawable.ic_tr_gallery));
		put("routines", new DrawerItem(109, "Routines",
				R.drawable.ic_tr_routines));
		put("testimonials", new DrawerItem(110, "Testimonials",
				R.drawable.ic_tr_testimonials));
		put("videos", new DrawerItem(111, "Videos", R.drawable.ic_tr_video));
	}
}
