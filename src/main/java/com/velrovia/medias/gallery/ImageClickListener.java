/*
 * Click handler for a gallery page image. It starts FullScreenImageActivity with the item's image
 * URL in the "path" extra, then sets the right_in/left_out animation; overridePendingTransition
 * only takes effect when called right after startActivity.
 */
package com.velrovia.medias.gallery;

import android.content.Intent;
import android.view.View;

import com.velrovia.medias.FullScreenImageActivity;
import com.velrovia.sgcollege.R;

class ImageClickListener implements View.OnClickListener {
    final GalleryPageFragment fragment;
    final GalleryItem item;

    ImageClickListener(GalleryPageFragment fragment, GalleryItem galleryItem) {
        this.fragment = fragment;
        this.item = galleryItem;
    }

    @Override
    public void onClick(View v) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), FullScreenImageActivity.class).putExtra("path", this.item.imageUrl));
        this.fragment.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
