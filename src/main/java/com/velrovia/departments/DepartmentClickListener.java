/*
 * Opens DepartmentActivity for a tapped row and passes the department's fields as intent extras.
 */
package com.velrovia.departments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DepartmentClickListener implements AdapterView.OnItemClickListener
{
    final DepartmentListFragment fragment;

    DepartmentClickListener(DepartmentListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The position indexes the fragment's departments list, which is the same list the adapter
        // displays.
        Department department = (Department) fragment.departments.get(position);

        // A department whose id is "0" opens nothing. The id comes from optString, so it is never
        // null here.
        if (!department.id.equals("0"))
            fragment.startActivity(new Intent(fragment.getActivity(), DepartmentActivity.class)
                    .putExtra("id", department.id)
                    .putExtra("name", department.name)
                    .putExtra("image", department.image)
                    .putExtra("faculties", department.faculties)
                    .putExtra("desc", department.description));
    }
}
