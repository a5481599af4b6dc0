/*
 * Converts every row of the videos cache table with VideoItem.fromJsonArray once the activity
 * exists, and shows the results in a vertical list through VideoListAdapter.
 */
package com.velrovia.medias;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrovia.bases.BaseFragment;
import com.velrovia.bases.database.CacheDatabase;
import com.velrovia.medias.gallery.VideoItem;
import com.velrovia.sgcollege.R;

import java.util.List;

/**
 * Lists the college's videos; a tap opens the video on YouTube.
 */
public class VideoListFragment extends BaseFragment {
    /**
     * Kept as a field because VideoListAdapter reads it by position to pick the video for each
     * row's tap listener.
     */
    List videos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recyclerview_simple, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        videos = VideoItem.fromJsonArray(new CacheDatabase(getActivity()).queryAllOrdered("videos"));
        // An empty table shows the no-data view and sets no layout manager or adapter on the list.
        if (videos.size() == 0) {
            getView().findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new VideoListAdapter(this, videos));
        }
    }
}
