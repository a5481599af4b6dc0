/*
 * Binds the FeatureItem list chosen by HomeFragment into dashboard grid tiles, each showing the
 * item's icon resource, title and description.
 */
package com.velrovia.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrovia.main.dashboard.FeatureItem;
import com.velrovia.sgcollege.R;

import java.util.List;

/**
 * A dashboard tile per feature: icon, title and description.
 */
class FeatureAdapter extends ArrayAdapter {
    final HomeFragment fragment;

    FeatureAdapter(HomeFragment fragment, List features) {
        super(fragment.getActivity(), R.layout.row_dashboard, features);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The grid recycles tiles; a view is inflated from row_dashboard only when none is passed
        // in.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.row_dashboard, parent, false);
        }
        // Each item is cast to FeatureItem, so the list passed in must hold only those.
        FeatureItem item = (FeatureItem) getItem(position);
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.iconRes);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(item.description);
        return convertView;
    }
}
