/*
 * Caches one row's four child views. The adapter fills these fields once and stores the holder in
 * the row's tag for reuse.
 */
package com.velrovia.testimonials;

import android.widget.ImageView;
import android.widget.TextView;

class TestimonialViewHolder {
    final TestimonialListFragment fragment;
    TextView designationView;
    ImageView imageView;
    TextView messageView;
    TextView nameView;

    TestimonialViewHolder(TestimonialListFragment fragment) {
        this.fragment = fragment;
    }
}
