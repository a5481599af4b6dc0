/*
 * Pager adapter that publishes its item list in a static field so that each GalleryPageFragment
 * can fetch its item by index; building a new adapter replaces the list for every page.
 */
package com.velrovia.medias.gallery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class GalleryPagerAdapter extends FragmentStatePagerAdapter {
    static List items;

    public GalleryPagerAdapter(FragmentManager fm, List<GalleryItem> items) {
        super(fm);
        GalleryPagerAdapter.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return GalleryPageFragment.newInstance(position);
    }
}
