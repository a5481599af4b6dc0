/*
 * Opens TestimonialDescActivity for a tapped row. It reads the testimonial from the fragment's
 * list at the clicked position and passes its fields as string extras.
 */
package com.velrovia.testimonials;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrovia.testimonials.data.Testimonial;

class TestimonialClickListener implements AdapterView.OnItemClickListener {
    final TestimonialListFragment fragment;

    TestimonialClickListener(TestimonialListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // position indexes the fragment's list, which must match the adapter's contents.
        Testimonial testimonial = (Testimonial) this.fragment.testimonials.get(position);
        // The achievement goes out under the key "faculty", and the detail screen reads it back
        // under that same key into its designation text.
        this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(), TestimonialDescActivity.class)
            .putExtra("name", testimonial.name)
            .putExtra("faculty", testimonial.achievement)
            .putExtra("message", testimonial.message)
            .putExtra("image", testimonial.image));
    }
}
