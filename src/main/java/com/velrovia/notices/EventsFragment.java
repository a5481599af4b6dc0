/*
 * Lists cached events, newest date first. onActivityCreated queries the events table and turns the
 * rows into EventItem objects. If there are any, it gives them to EventsAdapter, and a click
 * listener opens showEventDialog. With no rows, the no_data view is shown and the list gets no
 * adapter. The adapter and the listener both read the events field, so it is set before either is
 * attached.
 */
package com.velrovia.notices;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.bases.database.CacheDatabase;
import com.velrovia.notices.model.EventItem;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

import org.json.JSONArray;

import java.util.List;

public class EventsFragment extends BaseFragment {
    List events;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.listview_simple, container, false);
    }

    /**
     * Renders the event description as HTML in a WebView inside an alert dialog titled with the
     * event title; the Dismiss button has no listener, so it only closes the dialog.
     */
    void showEventDialog(EventItem item) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        WebView wv = new WebView(getActivity());
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadDataWithBaseURL(null, AppUtils.toHtml(getActivity(), item.description), "text/html", "UTF-8", null);
        alert.setTitle(item.title).setView(wv).setPositiveButton("Dismiss", null).create().show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListView listView = (ListView) getView().findViewById(R.id.listView);
        JSONArray rows = new CacheDatabase(getActivity()).runQuery("SELECT * FROM events ORDER BY date DESC");
        this.events = EventItem.fromJsonArray(rows);
        if (this.events.size() == 0) {
            getView().findViewById(R.id.no_data).setVisibility(View.VISIBLE);
            return;
        }
        listView.setAdapter(new EventsAdapter(this, getActivity(), R.layout.row_events, this.events));
        listView.setOnItemClickListener(new EventItemClickListener(this));
    }
}
