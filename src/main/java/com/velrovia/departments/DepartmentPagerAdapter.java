/*
 * Supplies the two tabs of DepartmentActivity: an HTML page for the description and a faculty
 * list. Each page is built fresh, with its value passed in the arguments bundle.
 */
package com.velrovia.departments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velrovia.bases.HtmlFragment;
import com.velrovia.faculties.FacultyListFragment;

public class DepartmentPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * The array length sets the page count, and its order must match the cases in getItem.
     */
    private final String[] titles = new String[]{"About", "Faculty Members"};
    final DepartmentActivity activity;

    public DepartmentPagerAdapter(DepartmentActivity activity, FragmentManager fm)
    {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment;
        Bundle args = new Bundle();
        switch (position)
        {
            case 0:
                fragment = new HtmlFragment();
                args.putString("html", activity.description);
                break;
            case 1:
                fragment = new FacultyListFragment();
                args.putString("faculties", activity.faculties);
                break;
            // Not reached while titles has two entries, because getCount bounds the positions.
            default:
                fragment = new Fragment();
        }
        // Every branch gets the bundle, so the default fragment receives an empty one.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles[position];
    }
}
