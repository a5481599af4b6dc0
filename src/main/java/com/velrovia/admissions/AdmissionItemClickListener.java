/*
 * Opens the detail screen for a tapped admission. Its name, formatted date range, image URL and
 * description are copied into intent extras. The clicked position indexes the fragment's
 * admissionList, which lines up because the adapter was built over that same list.
 */
package com.velrovia.admissions;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrovia.utilities.AppUtils;

class AdmissionItemClickListener implements AdapterView.OnItemClickListener {

    final AdmissionListFragment fragment;

    AdmissionItemClickListener(AdmissionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Admission admission = (Admission) fragment.admissionList.get(position);

        Intent admissionDescIntent = new Intent(fragment.getActivity(), AdmissionDescriptionActivity.class);
        admissionDescIntent.putExtra("name", admission.name);
        // The date string is built the same way as the row text in AdmissionAdapter.
        admissionDescIntent.putExtra("date", AppUtils.formatDate(admission.startDate) + " to " + AppUtils.formatDate(admission.endDate));
        admissionDescIntent.putExtra("image", admission.image);
        admissionDescIntent.putExtra("desc", admission.description);
        fragment.startActivity(admissionDescIntent);
    }
}
