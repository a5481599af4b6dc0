/*
 * Renders each Department in the list as a row with its name and, when present, its image. The
 * owning fragment's activity is the context for both inflating and Picasso.
 */
package com.velrovia.departments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velrovia.sgcollege.R;

import java.util.List;

class DepartmentAdapter extends ArrayAdapter
{
    final DepartmentListFragment fragment;

    DepartmentAdapter(DepartmentListFragment departmentListFragment, Context context, int resource, List departments)
    {
        super(context, resource, departments);
        this.fragment = departmentListFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Department department = (Department) getItem(position);
        // A fresh row_course view is inflated on every call, so the layout id passed to the
        // constructor doesn't shape these rows.
        convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.row_course, null);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(department.name);

        // When a row's image is null or empty, the image view from row_course is left untouched.
        if (!(department.image == null || department.image.isEmpty()))
        {
            ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
            Picasso.with(fragment.getActivity())
                    .load(department.image)
                    .error(R.drawable.img_no_image)
                    .placeholder(R.drawable.img_loading)
                    .into(imageView);
        }

        return convertView;
    }
}
