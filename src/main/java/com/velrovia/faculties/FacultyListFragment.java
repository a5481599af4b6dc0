/*
 * Lists the faculty members whose ids arrive as a comma-separated "faculties" argument.
 * onActivityCreated resolves the ids through FacultyLoader and keeps the result in facultyList for
 * the click listener. It then either shows the no-data view or attaches the adapter. Rows become
 * clickable only when the show_faculty_detail preference is true.
 */
package com.velrovia.faculties;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.bases.helpers.SettingsPreferences;
import com.velrovia.sgcollege.R;

import java.util.List;

public class FacultyListFragment extends BaseFragment {

    List facultyList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment

        return inflater.inflate(R.layout.listview_simple, container, false);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ListView listView = (ListView) getView().findViewById(R.id.listView);

        // Without an arguments bundle an empty string is passed, which the loader splits into a
        // single empty id.
        String facultyIds = (getArguments() != null) ? getArguments().getString("faculties") : "";

        FacultyLoader loader = new FacultyLoader(getActivity());
        facultyList = loader.loadByIds(facultyIds);

        if (facultyList.size() == 0) {
            getView().findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        } else {
            FacultyAdapter adapter = new FacultyAdapter(this, getActivity(), R.layout.row_faculty, facultyList);
            listView.setAdapter(adapter);

            // The preference is read once here, so a later change takes effect only when the
            // fragment is created again.
            if (new SettingsPreferences(getActivity()).getBoolean("show_faculty_detail")) {
                listView.setOnItemClickListener(new FacultyItemClickListener(this));
            }
        }

    }


}
