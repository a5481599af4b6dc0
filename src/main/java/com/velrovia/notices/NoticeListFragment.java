/*
 * Lists notifications cached in the local database. Once the activity exists, it reads every
 * st_notifo row sorted descending by published_date and parses them into Notification objects. It
 * then either reveals the no-data view or attaches a NoticeAdapter and a click listener to the
 * list.
 */
package com.velrovia.notices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.bases.database.CacheDatabase;
import com.velrovia.notices.model.Notification;
import com.velrovia.sgcollege.R;

import java.util.List;

/**
 * Fragment listing the stored notifications
 */
public class NoticeListFragment extends BaseFragment {

    /**
     * Parsed rows; the adapter is built on this same list object.
     */
    List notices;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.listview_simple, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListView listView = (ListView) getView().findViewById(R.id.listView);
        CacheDatabase database = new CacheDatabase(getActivity());
        String sql = "SELECT * FROM st_notifo ORDER BY published_date DESC";
        notices = Notification.parseList(database.runQuery(sql));
        // With no rows the list gets neither an adapter nor a click listener, so only no_data is
        // visible.
        if (notices.size() == 0)
            getView().findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        else {
            listView.setAdapter(new NoticeAdapter(this, getActivity(), R.layout.row_notifolist, notices));
            //Notice click listener
            listView.setOnItemClickListener(new NotificationClickListener(this));
        }
    }
}
