/*
 * Holds one faculty row's image and text views so FacultyAdapter finds them once per inflated row
 * and reuses them afterwards.
 */
package com.velrovia.faculties;

import android.widget.ImageView;
import android.widget.TextView;

class FacultyViewHolder {
    final FacultyListFragment fragment;
    ImageView imageView;
    TextView nameView;
    TextView designationView;
    TextView qualificationView;

    FacultyViewHolder(FacultyListFragment fragment) {
        this.fragment = fragment;
    }
}
