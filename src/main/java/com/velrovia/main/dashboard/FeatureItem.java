/*
 * Describes one dashboard tile and turns a JSON array of feature keys into the tiles and drawer
 * rows to show. The first six keys go to the dashboard through selectDashboardFeatures, and any
 * later keys go to the drawer through selectDrawerItems; both methods look keys up in the two
 * static tables.
 */
package com.velrovia.main.dashboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class FeatureItem {
	public String key, title, description;
	public int iconRes;
	public Class fragmentClass;

	public static final HashMap<String, FeatureItem> dashboardFeatures = new DashboardFeatureMap();
	public static final HashMap<String, DrawerItem> drawerItems = new DrawerItemRegistry();

	public FeatureItem(String key, String title, String description,
			int iconRes, Class fragmentClass) {

		this.key = key;
		this.title = title;
		this.iconRes = iconRes;
		this.description = description;
		this.fragmentClass = fragmentClass;
	}

	public static List selectDashboardFeatures(String featureKeys) {
		List items = new ArrayList();
		try {
			if (!featureKeys.isEmpty()) {
				JSONArray keys = new JSONArray(featureKeys);
				// Keys beyond the sixth are left for the drawer, and unknown keys are skipped; a
				// null, empty or unparsable argument, or an array with no known key, falls through
				// to the defaults below.
				for (int i = 0; i < keys.length() && i < 6; i++) {
					FeatureItem item = dashboardFeatures.get(keys.getString(i));
					if (item != null)
						items.add(item);
				}
				if (items.size() > 0)
					return items;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// pad defaults
		for (Object key : dashboardFeatures.keySet()) {
			items.add(dashboardFeatures.get(key));
			if (items.size() >= 6)
				break;
		}

		return items;
	}

	/**
	 * Loads drawer items from list of keys, if key is not found nothing is
	 * added
	 * 
	 * @param featureKeys list of feature keys in json format
	 * @return list of drawer items
	 */
	public static List selectDrawerItems(String featureKeys) {
		List items = new ArrayList();
		try {
			if (!featureKeys.isEmpty()) {
				JSONArray keys = new JSONArray(featureKeys);
				// Starts at index 6, so with eight keys only the seventh and eighth become drawer
				// rows; with six or fewer keys the list is empty and no defaults are added.
				for (int i = 6; i < keys.length(); i++) {
					DrawerItem item = drawerItems.get(keys.getString(i));
					if (item != null)
						items.add(item);
				}

				if (items.size() > 0)
					return items;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}
}
