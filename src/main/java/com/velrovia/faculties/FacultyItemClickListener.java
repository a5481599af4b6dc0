/*
 * Opens MemberDescActivity for the tapped faculty member. Every field, including the full_timer
 * boolean, is passed as an extra. The clicked position indexes the fragment's facultyList, the
 * same list the adapter was built from.
 */
package com.velrovia.faculties;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrovia.departments.MemberDescActivity;

class FacultyItemClickListener implements AdapterView.OnItemClickListener {

    final FacultyListFragment fragment;

    FacultyItemClickListener(FacultyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Faculty faculty = (Faculty) fragment.facultyList.get(position);
        // Each chained putExtra returns the same Intent, so the whole set of extras is built in
        // one expression.
        fragment.getActivity().startActivity(
                new Intent(fragment.getActivity(), MemberDescActivity.class)
                        .putExtra("name", faculty.name)
                        .putExtra("designation", faculty.designation)
                        .putExtra("expertise", faculty.expertise)
                        .putExtra("qualification", faculty.qualification)
                        .putExtra("full_timer", faculty.fullTimer)
                        .putExtra("description", faculty.description)
                        .putExtra("image", faculty.image));
    }
}
