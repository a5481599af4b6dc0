/*
 * Binds Faculty records to list rows. Views are inflated and looked up only when no recycled row
 * is given, and their holder is kept as the view tag. Each call rebinds the name, the designation
 * and a full-time/part-time label. Photos load through Picasso, cropped to a circle by
 * CircleTransform, with a loading placeholder and an error image. Records without an image URL
 * show a generic user icon.
 */
package com.velrovia.faculties;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.CircleTransform;

import java.util.List;

class FacultyAdapter extends ArrayAdapter {

    final FacultyListFragment fragment;

    FacultyAdapter(FacultyListFragment fragment, Context context, int resource, List objects) {
        super(context, resource, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FacultyViewHolder holder;
        if (convertView == null) {
            holder = new FacultyViewHolder(fragment);
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.row_faculty, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.designationView = (TextView) convertView.findViewById(R.id.tv_position);
            holder.qualificationView = (TextView) convertView.findViewById(R.id.tv_qualification);
            convertView.setTag(holder);
        } else {
            holder = (FacultyViewHolder) convertView.getTag();
        }

        Faculty faculty = (Faculty) getItem(position);
        holder.nameView.setText(faculty.name);
        holder.designationView.setText(faculty.designation);
        // This view shows the employment type derived from fullTimer, not the qualification text.
        holder.qualificationView.setText(faculty.fullTimer ? "Full time" : "Part time");

        // The Faculty constructor fills image from optString, so it is non-null after construction
        // and only an emptiness check is made here.
        if (!faculty.image.isEmpty()) {
            Picasso.with(fragment.getActivity())
                    .load(faculty.image)
                    .error(R.drawable.img_no_image)
                    .placeholder(R.drawable.img_loading)
                    .transform(new CircleTransform())
                    .into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.ic_user);
        }
        return convertView;
    }
}
