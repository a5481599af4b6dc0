/*
 * Opens CourseActivity for a tapped course row, passing id, name, image and description as intent
 * extras; level divider rows do nothing.
 */
package com.velrovia.courses;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrovia.courses.data.Course;

class CourseItemClickListener implements AdapterView.OnItemClickListener {

    final CourseListFragment fragment;

    CourseItemClickListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // The position indexes fragment.courses, the same list the adapter shows, including the
        // inserted divider rows.
        Course course = (Course) fragment.courses.get(position);
        // The id "0" marks a level divider, which has no course to open.
        if (!(course.id.equals("0"))) {
            fragment.startActivity(new Intent(fragment.getActivity(), CourseActivity.class)
                    .putExtra("id", course.id)
                    .putExtra("name", course.name)
                    .putExtra("image", course.image)
                    .putExtra("desc", course.description)
            );
        }
    }
}
