/*
 * Lists cached news rows by published_date, newest first, parsed as NoticeItem objects. If there
 * are none, no_data is shown and the list gets no adapter. Otherwise NewsAdapter draws the rows,
 * and NewsItemClickListener opens NewsActivityDescription, reading from the items field by
 * position.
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

public class NewsFragment extends BaseFragment {
    List items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.listview_simple, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListView listView = (ListView) getView().findViewById(R.id.listView);
        JSONArray rows = new CacheDatabase(getActivity()).runQuery("SELECT * FROM news ORDER BY published_date DESC");
        // items must be set before the listener is attached, because the listener reads it on
        // every click.
        this.items = NoticeItem.fromJsonArray(rows);
        if (this.items.size() == 0) {
            getView().findViewById(R.id.no_data).setVisibility(View.VISIBLE);
            return;
        }
        listView.setAdapter(new NewsAdapter(this, getActivity(), R.layout.row_noticelist, this.items));
        listView.setOnItemClickListener(new NewsItemClickListener(this));
    }
}
