/*
 * The tapped position indexes HomeFragment.features, the same list the grid's adapter shows. The
 * feature's fragment class is instantiated by reflection and handed to MainActivity.showFragment.
 */
package com.velrovia.main;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.velrovia.main.dashboard.FeatureItem;

/**
 * Shows the page of the tapped dashboard tile under the feature's title.
 */
class FeatureClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    FeatureClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FeatureItem item = (FeatureItem) fragment.features.get(position);
        // The host must be a MainActivity, and newInstance needs a usable no-argument constructor.
        // Any failure is printed and the current page stays.
        try {
            ((MainActivity) fragment.getActivity()).showFragment((Fragment) item.fragmentClass.newInstance(), item.title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
