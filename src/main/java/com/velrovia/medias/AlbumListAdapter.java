/*
 * GalleryListAdapter binds each row first. A new AlbumClickListener is then attached for the album
 * at that position, read from the fragment's albums list, the same list the base adapter was
 * given.
 */
package com.velrovia.medias;

import com.velrovia.medias.gallery.GalleryItem;
import com.velrovia.medias.gallery.GalleryListAdapter;
import com.velrovia.medias.gallery.GalleryViewHolder;

import java.util.List;

/**
 * The gallery list with a tap on each album row.
 */
class AlbumListAdapter extends GalleryListAdapter {
    final AlbumListFragment fragment;

    AlbumListAdapter(AlbumListFragment fragment, List<GalleryItem> albums) {
        super(fragment.getActivity(), albums);
        this.fragment = fragment;
    }

    @Override
    public void bindItem(GalleryViewHolder holder, int position) {
        super.bindItem(holder, position);
        holder.itemView.setOnClickListener(new AlbumClickListener(fragment, (GalleryItem) fragment.albums.get(position)));
    }
}
