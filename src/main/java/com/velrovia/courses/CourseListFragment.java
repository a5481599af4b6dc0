/*
 * Loads all cached courses, which arrive sorted by level, and inserts a level header before each
 * run of courses sharing a level. The combined list goes to CourseAdapter and
 * CourseItemClickListener, which both index into the courses field. An empty result shows the
 * no_data view instead.
 */
package com.velrovia.courses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.courses.data.Course;
import com.velrovia.courses.data.CourseDao;
import com.velrovia.sgcollege.R;

import java.util.List;

public class CourseListFragment extends BaseFragment {

    /**
     * Holds real courses and divider rows mixed together, so list positions map straight into it.
     */
    List courses;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ListView listView = (ListView) getView().findViewById(R.id.listView);
        courses = new CourseDao(getActivity()).getAllCourses();

        if (courses.size() == 0) {
            getView().findViewById(R.id.no_data).setVisibility(View.VISIBLE);

        } else {
            String currentLevel = "";

            // Insert a divider row before the first course of each level
            for (int i = 0; i < courses.size(); i++) {
                // After a divider is inserted at i, the next pass reads the course just shifted to
                // i+1, whose level now matches, so each level gets one divider; e.g. levels [A, A,
                // B] become [divA, A, A, divB, B]. The bound is re-read as the list grows. A first
                // course with an empty level gets no divider, since currentLevel starts as "".
                if (!((Course) courses.get(i)).level.equals(currentLevel)) {

                    currentLevel = ((Course) courses.get(i)).level;
                    courses.add(i, new Course(currentLevel));
                }
            }

            listView.setAdapter(new CourseAdapter(this, getActivity(), R.layout.row_noticelist, courses));
            listView.setOnItemClickListener(new CourseItemClickListener(this));

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.listview_simple, container, false);
    }
}
