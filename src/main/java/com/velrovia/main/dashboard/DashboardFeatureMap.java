/*
 * Fixed lookup table of dashboard tiles, keyed by the same string that each FeatureItem stores as
 * its key. Each entry gives a title, a description, an icon and the fragment class opened for it.
 * FeatureItem.dashboardFeatures holds one instance, and selectDashboardFeatures looks up
 * server-supplied keys in it. Because this is a HashMap, its iteration order is not the order of
 * the put calls, and that iteration order decides which tiles fill the default dashboard.
 */
package com.velrovia.main.dashboard;

import com.velrovia.admissions.AdmissionListFragment;
import com.velrovia.courses.CourseListFragment;
import com.velrovia.departments.DepartmentListFragment;
import com.velrovia.downloads.DownloadsFragment;
import com.velrovia.medias.AlbumListFragment;
import com.velrovia.medias.VideoListFragment;
import com.velrovia.notices.EventsFragment;
import com.velrovia.notices.NewsFragment;
import com.velrovia.notices.NoticesFragment;
import com.velrovia.routine.RoutineFragment;
import com.velrovia.sgcollege.R;
import com.velrovia.testimonials.TestimonialListFragment;

import java.util.HashMap;

final class DashboardFeatureMap extends HashMap<String, FeatureItem> {
	DashboardFeatureMap() {
		super();

		// A key missing from this map is skipped when the dashboard is built, so a new tile needs
		// an entry here and, for the drawer, a matching key in DrawerItemRegistry.
		put("admissions", new FeatureItem("admissions", "Admissions",
				"Information regarding new admissions",
				R.drawable.ic_dash_admission, AdmissionListFragment.class));
		// The lookup key stays "courses" even though the shown title is Programs.
		put("courses", new FeatureItem("courses", "Programs",
				"Information regarding courses", R.drawable.ic_dash_course,
				CourseListFragment.class));


		put("departments", new FeatureItem("departments", "Departments",
				"Information regarding departments",
				R.drawable.ic_dash_department, DepartmentListFragment.class));
		put("downloads", new FeatureItem("downloads", "Downloads",
				"Download materials and resources",
				R.drawable.ic_dash_download, DownloadsFragment.class));
		put("events", new FeatureItem("events", "Events",
				"Events and schedules happening at the college",
				R.drawable.ic_dash_events, EventsFragment.class));
		put("news", new FeatureItem("news", "News",
				"Latest news and updates",
				R.drawable.ic_dash_news, NewsFragment.class));
		put("notices", new FeatureItem("notices", "Notices",
				"Stay updated with what happening in the college",
				R.drawable.ic_dash_notices, NoticesFragment.class));
		put("photos", new FeatureItem("photos", "Photos",
				"Photo collection of the college events and functions",
				R.drawable.ic_dash_photos, AlbumListFragment.class));
		put("routines", new FeatureItem("routines", "Routines", "a",
				R.drawable.ic_dash_routines, RoutineFragment.class));
		put("testimonials", new FeatureItem("testimonials", "Testimonials", "a",
				R.drawable.ic_dash_testimonials, TestimonialListFragment.class));
		put("videos", new FeatureItem("videos", "Videos", "a",
				R.drawable.ic_dash_videos, VideoListFragment.class));
	}
}
