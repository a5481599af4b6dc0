/*
 * Binds Admission records to the admission list rows. A row is inflated only when no recycled view
 * is given; its child views are then cached in a holder stored as the view's tag. Later calls read
 * the holder back and only rebind the text and image. Thumbnails load asynchronously through
 * Picasso, with a fixed banner when a record has no image URL.
 */
package com.velrovia.admissions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

import java.util.List;

class AdmissionAdapter extends ArrayAdapter {

    final AdmissionListFragment fragment;

    AdmissionAdapter(AdmissionListFragment fragment, Context context, int resource, List objects) {
        super(context, resource, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdmissionViewHolder holder;
        // A null convertView means there is no row to reuse, so this branch is the only place
        // views are inflated and looked up.
        if (convertView == null) {
            holder = new AdmissionViewHolder(fragment);
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.row_admisson, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            holder.descView = (TextView) convertView.findViewById(R.id.txt_desc);
            holder.thumbView = (ImageView) convertView.findViewById(R.id.img_thumbnail);
            convertView.setTag(holder);
        } else {
            holder = (AdmissionViewHolder) convertView.getTag();
        }

        Admission admission = (Admission) getItem(position);
        holder.nameView.setText(admission.name);
        // The second line shows the date range, with both ends formatted by AppUtils.formatDate
        // and joined with " to ".
        holder.descView.setText(AppUtils.formatDate(admission.startDate) + " to " + AppUtils.formatDate(admission.endDate));

        // Both branches set the thumbnail, so a recycled row's previous image is replaced.
        if (admission.image != null && !admission.image.isEmpty()) {
            Picasso.with(fragment.getActivity()).load(admission.image)
                    .error(R.drawable.img_no_image).placeholder(R.drawable.img_loading).into(holder.thumbView);
        } else {
            holder.thumbView.setImageResource(R.drawable.sidebar_banner);
        }
        return convertView;
    }
}
