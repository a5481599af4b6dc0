/*
 * Shows admissions read from the "admissions" cache table. The layout is inflated in onCreateView
 * and filled in onActivityCreated, once the view exists. The records are kept in admissionList so
 * the click listener can look up a tapped item by position. An empty result shows the no-data view
 * and attaches no adapter or listener.
 */
package com.velrovia.admissions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.bases.database.CacheDatabase;
import com.velrovia.sgcollege.R;

import org.json.JSONArray;

import java.util.List;

public class AdmissionListFragment extends BaseFragment {

    /**
     * Package-private so AdmissionItemClickListener can read it; assigned in onActivityCreated.
     */
    List admissionList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        return inflater.inflate(R.layout.listview_simple, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() returns the layout that onCreateView has already inflated.
        ListView listView = (ListView) getView().findViewById(R.id.listView);

        CacheDatabase database = new CacheDatabase(getActivity());
        JSONArray jsonArray = database.queryAllOrdered("admissions");
        // fromJsonArray never returns null, so the size check below needs no null test.
        admissionList = Admission.fromJsonArray(jsonArray);

        if (admissionList.size() == 0) {
            getView().findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        } else {
            AdmissionAdapter adapter = new AdmissionAdapter(this, getActivity(), R.layout.row_admisson, admissionList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdmissionItemClickListener(this));
        }
    }

}
