/*
 * Binds each Testimonial in the adapter's list to a row_testimonial row and reuses inflated rows
 * through a view holder kept in the row's tag. A fresh row is inflated and its four child views
 * are looked up once. A recycled row gets its holder back from the tag. The holder's views are
 * then filled with the name, the achievement, a shortened plain-text message, and either a
 * circular Picasso image or a default icon.
 */
package com.velrovia.testimonials;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velrovia.sgcollege.R;
import com.velrovia.testimonials.data.Testimonial;
import com.velrovia.utilities.CircleTransform;

import java.util.List;

class TestimonialAdapter extends ArrayAdapter {
    final TestimonialListFragment fragment;

    TestimonialAdapter(TestimonialListFragment fragment, Context context, int resource, List objects) {
        super(context, resource, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        TestimonialViewHolder testimonialViewHolder;
        // A null view means there is no row to recycle, so one is inflated here. Storing the
        // holder with setTag lets later calls skip the findViewById lookups.
        if (view == null) {
            testimonialViewHolder = new TestimonialViewHolder(this.fragment);
            view = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.row_testimonial, null);

            testimonialViewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            testimonialViewHolder.designationView = (TextView) view.findViewById(R.id.tv_pos);
            testimonialViewHolder.messageView = (TextView) view.findViewById(R.id.tv_desc);
            testimonialViewHolder.imageView = (ImageView) view.findViewById(R.id.iv_img);

            view.setTag(testimonialViewHolder);
        } else {
            testimonialViewHolder = (TestimonialViewHolder) view.getTag();
        }

        Testimonial testimonial = (Testimonial) this.getItem(position);
        testimonialViewHolder.nameView.setText(testimonial.name);
        testimonialViewHolder.designationView.setText(testimonial.achievement);

        String message = testimonial.message;
        // Only the first 100 characters of the raw HTML are kept. For example, a 250-character
        // message keeps characters 0 to 99. Html.fromHtml then drops the markup and trim removes
        // outer whitespace, so the shown text can be shorter than 100.
        if (message.length() > 100) {
            message = message.substring(0, 100);
        }
        testimonialViewHolder.messageView.setText(Html.fromHtml(message).toString().trim());

        // Testimonial fills image with optString, which yields an empty string rather than null
        // for a missing key, so isEmpty can be called directly.
        if (!testimonial.image.isEmpty()) {
            Picasso.with(this.fragment.getActivity())
                .load(testimonial.image)
                .transform(new CircleTransform())
                .into(testimonialViewHolder.imageView);
        } else {
            // A recycled row drops the picture of the testimonial it showed before.
            testimonialViewHolder.imageView.setImageResource(R.drawable.ic_user);
        }

        return view;
    }
}
