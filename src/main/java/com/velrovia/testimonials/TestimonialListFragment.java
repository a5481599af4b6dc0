/*
 * Lists the testimonials for the course given in the "course_id" argument, or the highlighted ones
 * when that argument is absent. onCreateView only inflates the layout, and onActivityCreated then
 * loads the data. It either reveals the no_data view or attaches the adapter and the click
 * listener. The loaded list stays in the testimonials field, which the click listener indexes by
 * row position, so it must be the same list handed to the adapter.
 */
package com.velrovia.testimonials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.sgcollege.R;
import com.velrovia.testimonials.data.TestimonialLoader;

import java.util.List;

public class TestimonialListFragment extends BaseFragment {
    List testimonials;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        ListView listView = (ListView) getView().findViewById(R.id.listView);

        // The id stays null without arguments, and the loader then returns highlighted
        // testimonials instead of one course's.
        String courseId = null;
        if (getArguments() != null) {
            courseId = getArguments().getString("course_id");
        }

        TestimonialLoader testimonialLoader = new TestimonialLoader(getActivity());
        testimonials = testimonialLoader.listForCourse(courseId);

        // fromJsonArray always returns a new list, possibly empty, so size() needs no null check.
        if (testimonials.size() == 0) {
            getView().findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        } else {
            listView.setAdapter(new TestimonialAdapter(this, getActivity(), R.layout.row_testimonial, testimonials));
            listView.setOnItemClickListener(new TestimonialClickListener(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.listview_simple, container, false);
    }
}
