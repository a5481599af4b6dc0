/*
 * Holds the album a row was bound to and passes it to AlbumListFragment.showAlbum on a tap. A new
 * listener is made at each bind, so a recycled row always opens the album it now shows.
 */
package com.velrovia.medias;

import android.view.View;

import com.velrovia.medias.gallery.GalleryItem;

class AlbumClickListener implements View.OnClickListener {
    final AlbumListFragment fragment;
    final GalleryItem album;

    AlbumClickListener(AlbumListFragment fragment, GalleryItem album) {
        this.fragment = fragment;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        fragment.showAlbum(album);
    }
}
