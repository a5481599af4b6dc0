/*
 * Shows one day of the current routine as a list, choosing the day from the "index" argument that
 * RoutinePagerAdapter sets.
 */
package com.velrovia.routine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.sgcollege.R;

import java.util.List;

public class SubroutineFragment extends BaseFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no routine loaded the page stays blank; it shows whatever routine was current when
        // its activity was created.
        if (RoutineFragment.currentRoutine != null) {
            ListView lv = (ListView) getView().findViewById(R.id.listView);
            int index = getArguments().getInt("index");
            List slots = RoutineFragment.currentRoutine.getDay(index);

            // An empty day shows the no_data view and leaves the list without an adapter.
            if (slots.size() == 0) {
                // No classes that day
                getView().findViewById(R.id.no_data).setVisibility(View.VISIBLE);
            } else {
                lv.setAdapter(new SubroutineAdapter(this, getActivity(), R.layout.row_subroutine, slots));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subroutine, container, false);
    }
}
