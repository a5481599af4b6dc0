/*
 * Supplies one SubroutineFragment per entry of AppUtils.pages and titles each tab with that entry.
 * A page gets only its position as the "index" argument and reads its slots from
 * RoutineFragment.currentRoutine.
 */
package com.velrovia.routine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velrovia.utilities.AppUtils;

public class RoutinePagerAdapter extends FragmentStatePagerAdapter {
    final RoutineFragment fragment;

    public RoutinePagerAdapter(RoutineFragment routineFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        fragment = routineFragment;
    }

    @Override
    public int getCount() {
        return AppUtils.pages.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page = new SubroutineFragment();

        Bundle args = new Bundle();
        // The position is the day index that the page passes to the routine's getDay.
        args.putInt("index", position);
        page.setArguments(args);

        return page;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppUtils.pages[position];
    }
}
