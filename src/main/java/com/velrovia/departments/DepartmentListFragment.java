/*
 * Lists departments read from the local cache. The layout is inflated in onCreateView. Once the
 * activity exists, the rows of the "departments" table are parsed, shown through DepartmentAdapter
 * and made clickable through DepartmentClickListener.
 */
package com.velrovia.departments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.bases.database.CacheDatabase;
import com.velrovia.sgcollege.R;

import java.util.List;

public class DepartmentListFragment extends BaseFragment
{
    /**
     * Shared with DepartmentClickListener, which maps a tapped position back to its Department.
     */
    List departments;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        ListView listView = (ListView) getView().findViewById(R.id.listView);

        CacheDatabase database = new CacheDatabase(getActivity());

        departments = Department.parseList(database.queryAllOrdered("departments"));

        // With no rows, only the no_data view is shown; no adapter or click listener is set.
        if (departments.size() == 0)
        {
            getView().findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        }
        else
        {
            listView.setAdapter(new DepartmentAdapter(this, getActivity(), R.layout.row_simple_data, departments));
            listView.setOnItemClickListener(new DepartmentClickListener(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.listview_simple, container, false);
    }
}
