/*
 * Turns each Course into a list row, choosing a divider layout for level headers (id "0") and a
 * normal row with a thumbnail for real courses.
 */
package com.velrovia.courses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velrovia.courses.data.Course;
import com.velrovia.sgcollege.R;

import java.util.List;

class CourseAdapter extends ArrayAdapter {

    final CourseListFragment fragment;

    CourseAdapter(CourseListFragment fragment, Context context, int resource, List objects) {
        super(context, resource, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Course item = (Course) this.getItem(position);
        // A fresh view is inflated on every call and convertView is not used. The layout is picked
        // by the divider id "0" that Course(String level) sets.
        View view = LayoutInflater.from(this.fragment.getActivity()).inflate(
                item.id.equals("0") ? R.layout.row_course_divider : R.layout.row_course, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.name);

        // Divider rows carry an empty image, so no load is attempted for them.
        if (item.image != null && !(item.image.isEmpty())) {
            Picasso.with(this.fragment.getActivity()).load(item.image).error(R.drawable.img_no_image).placeholder(R.drawable.img_loading).into((ImageView) view.findViewById(R.id.image));
        }
        return view;
    }

}
