/*
 * Reads the root albums from PhotoRepository once the activity exists and lists them in the
 * RecyclerView. The layout holds both that list and a ViewPager. showAlbum loads the chosen
 * album's children by its itemId, hides the list, shows the pager, and sets the activity title to
 * the album name.
 */
package com.velrovia.medias;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrovia.bases.BaseFragment;
import com.velrovia.medias.gallery.GalleryItem;
import com.velrovia.medias.gallery.GalleryPagerAdapter;
import com.velrovia.medias.gallery.PhotoRepository;
import com.velrovia.sgcollege.R;

import java.util.List;

/**
 * Lists the photo albums; a tap on one pages through its photos.
 */
public class AlbumListFragment extends BaseFragment {
    /**
     * AlbumListAdapter indexes this list by row position to pick each row's album.
     */
    List albums;
    RecyclerView recyclerView;
    ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recyclerview_simple, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        pager = (ViewPager) getView().findViewById(R.id.pager);
        albums = new PhotoRepository(getActivity()).loadRoot();
        // With no albums the no-data view is shown, and the list gets no layout manager or
        // adapter.
        if (albums.size() == 0) {
            getView().findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new AlbumListAdapter(this, albums));
        }
    }

    /** Replaces the album list with the album's photos, one page each. */
    final void showAlbum(GalleryItem album) {
        List photos = new PhotoRepository(getActivity()).loadChildren(album.itemId);
        recyclerView.setVisibility(View.GONE);
        pager.setVisibility(View.VISIBLE);
        // The child fragment manager is used because the photo pages are fragments nested inside
        // this one.
        pager.setAdapter(new GalleryPagerAdapter(getChildFragmentManager(), photos));
        getActivity().setTitle(album.name);
    }
}
