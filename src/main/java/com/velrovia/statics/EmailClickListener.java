/*
 * On a tap of the email row, passes the activity, a fixed prefix plus the college name, and the
 * college email to AppUtils.sendEmail.
 */
package com.velrovia.statics;

import android.view.View;

import com.velrovia.utilities.AppUtils;

class EmailClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    EmailClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.sendEmail(fragment.getActivity(), "Email from Android App - " + fragment.college.name, fragment.college.email);
    }
}
