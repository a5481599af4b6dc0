/*
 * Once the activity exists, the config_modules setting is passed to
 * FeatureItem.selectDashboardFeatures. The result is kept in features, so FeatureClickListener
 * indexes the same list FeatureAdapter shows. When the dashboard is on screen,
 * MainActivity.refreshContent swaps in a new HomeFragment, which runs this selection again with
 * the current config.
 */
package com.velrovia.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.bases.helpers.SettingsPreferences;
import com.velrovia.main.dashboard.FeatureItem;
import com.velrovia.sgcollege.R;

import java.util.List;

/**
 * Dashboard: a tile for each feature the stored config picks for it.
 */
public class HomeFragment extends BaseFragment {
    List features;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        features = FeatureItem.selectDashboardFeatures(new SettingsPreferences(getActivity()).getString("config_modules"));
        GridView grid = (GridView) getView().findViewById(R.id.grid);
        grid.setAdapter(new FeatureAdapter(this, features));
        grid.setOnItemClickListener(new FeatureClickListener(this));
    }
}
