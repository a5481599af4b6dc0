/*
 * Shows the college's about text in a WebView and offers a toolbar action that opens MapActivity
 * at the college location. The college record is read from the local cache in onActivityCreated
 * and kept in a field. The menu handler later reads that field for the map extras, so it relies on
 * the load having happened first.
 */
package com.velrovia.statics;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.bases.database.CacheDatabase;
import com.velrovia.main.dashboard.CollegeInfo;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

/**
 * Class for showing college data from a webview,
 * A static page
 */
public class CollegeWebFragment extends BaseFragment {
    /**
     * First row of the college table, set in onActivityCreated; null before then.
     */
    CollegeInfo college;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts the location item on the toolbar while this page shows.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_location, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    //On create view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.webview_simple, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        CacheDatabase database = new CacheDatabase(getActivity());
        // queryAllOrdered returns an array and only its first object is used, so any further rows
        // are ignored.
        college = new CollegeInfo(database.queryAllOrdered("college").optJSONObject(0));

        WebView webView = (WebView) getView().findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // AppUtils.toHtml wraps the about text into HTML. It is loaded with no base URL, as inline
        // data in UTF-8.
        String data = AppUtils.toHtml(getActivity(), college.about);
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_location:
                Intent intent = new Intent(getActivity(), MapActivity.class)
                        .putExtra("name", college.name)
                        .putExtra("address", college.address)
                        .putExtra("lat", college.latitude)
                        .putExtra("long", college.longitude);
                getActivity().startActivity(intent);
                break;
        }
        // Every item, not just action_location, is reported as handled.
        return true;
    }

}
