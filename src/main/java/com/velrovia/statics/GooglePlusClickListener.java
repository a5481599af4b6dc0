/*
 * When its contact row is tapped, opens the college's googlePlus field through AppUtils.openLink,
 * reading it at click time.
 */
package com.velrovia.statics;

import android.view.View;

import com.velrovia.utilities.AppUtils;

class GooglePlusClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    GooglePlusClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openLink(fragment.getActivity(), fragment.college.googlePlus);
    }
}
