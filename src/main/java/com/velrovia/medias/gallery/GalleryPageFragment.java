/*
 * Shows one gallery picture on a pager page. newInstance stores the page index in the arguments,
 * and onCreate reads it back. onActivityCreated then looks up the item in the static
 * GalleryPagerAdapter.items list, loads its image into a TouchImageView and sets the title. The
 * pager adapter must have been built before any page is created, because the item list lives
 * there. Tapping the image opens the full-screen viewer through ImageClickListener.
 */
package com.velrovia.medias.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velrovia.bases.BaseFragment;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.TouchImageView;

public class GalleryPageFragment extends BaseFragment {
    /**
     * Holds the fragment made by the latest newInstance call; each new call overwrites it.
     */
    static GalleryPageFragment current;
    int position;

    public static Fragment newInstance(int position) {
        current = new GalleryPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", position);
        current.setArguments(bundle);
        return current;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.position = getArguments().getInt("page", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_gallery_subimg_desc, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TouchImageView imageView = (TouchImageView) getView().findViewById(R.id.gallery_subimg_desc_img);
        GalleryItem item = (GalleryItem) GalleryPagerAdapter.items.get(this.position);
        if (!item.imageUrl.isEmpty()) {
            Picasso.with(getActivity()).load(item.imageUrl).error(R.drawable.img_no_image).placeholder(R.drawable.img_loading).into(imageView);
        }
        ((TextView) getView().findViewById(R.id.gallery_subimg_desc_title)).setText(item.name);
        imageView.setOnClickListener(new ImageClickListener(this, item));
    }
}
