/*
 * Supplies the two course tabs. Titles come from the titles array, and each page is built on
 * request with arguments pulled from the owning CourseActivity.
 */
package com.velrovia.courses;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velrovia.bases.HtmlFragment;
import com.velrovia.testimonials.TestimonialListFragment;

public class CourseTabsAdapter extends FragmentStatePagerAdapter {

    final CourseActivity activity;

    /**
     * The length of this array fixes the page count, and positions 0 and 1 match the cases in
     * getItem.
     */
    private final String[] titles = {"About", "Testimonials"};

    public CourseTabsAdapter(CourseActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle args = new Bundle();
        // Position 0 passes the course description to HtmlFragment as "html"; position 1 passes
        // the course id to TestimonialListFragment as "course_id".
        switch (position) {
            case 0:
                fragment = new HtmlFragment();
                args.putString("html", activity.courseDesc);
                break;
            case 1:
                fragment = new TestimonialListFragment();
                args.putString("course_id", activity.courseId);
                break;
            // Reached only for positions at or beyond getCount; it yields a blank fragment with
            // empty arguments.
            default:
                fragment = new Fragment();
                break;
        }
        fragment.setArguments(args);
        return fragment;
    }
}
