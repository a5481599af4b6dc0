/*
 * Caches one admission row's child views so AdmissionAdapter looks them up only when the row is
 * first inflated.
 */
package com.velrovia.admissions;

import android.widget.ImageView;
import android.widget.TextView;

class AdmissionViewHolder {
    final AdmissionListFragment fragment;
    TextView nameView;
    TextView descView;
    ImageView thumbView;

    AdmissionViewHolder(AdmissionListFragment fragment) {
        this.fragment = fragment;
    }
}
