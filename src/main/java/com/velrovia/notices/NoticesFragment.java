/*
 * Lists the rows of a cached table by published_date, newest first, as NoticeItem objects. The
 * table name comes from the "table" argument. It falls back to notices when there are no arguments
 * or the value is null or empty, so a caller can point the screen at another table that has a
 * published_date column. With no rows, the no_data view is shown. Otherwise NoticesAdapter draws
 * the list, and NoticeItemClickListener opens the detail screen.
 */
package com.velrovia.notices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.bases.database.CacheDatabase;
import com.velrovia.notices.model.NoticeItem;
import com.velrovia.sgcollege.R;

import org.json.JSONArray;

import java.util.List;

public class NoticesFragment extends BaseFragment {
    List notices;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.listview_simple, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListView listView = (ListView) getView().findViewById(R.id.listView);
        String tablePassed = "";
        if (getArguments() != null) {
            tablePassed = getArguments().getString("table");
        }
        if (tablePassed == null || tablePassed.isEmpty()) {
            tablePassed = "notices";
        }
        JSONArray rows = new CacheDatabase(getActivity()).runQuery("SELECT * FROM " + tablePassed + " ORDER BY published_date DESC");
        // The click listener reads notices by position, so the field is set before the listener is
        // attached.
        this.notices = NoticeItem.fromJsonArray(rows);
        if (this.notices.size() == 0) {
            getView().findViewById(R.id.no_data).setVisibility(View.VISIBLE);
            return;
        }
        listView.setAdapter(new NoticesAdapter(this, getActivity(), R.layout.row_noticelist, this.notices));
        listView.setOnItemClickListener(new NoticeItemClickListener(this));
    }
}
