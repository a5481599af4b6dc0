/*
 * When its contact row is tapped, opens the college's twitter field through AppUtils.openLink,
 * reading the link at click time.
 */
package com.velrovia.statics;

import android.view.View;

import com.velrovia.utilities.AppUtils;

class TwitterClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    TwitterClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openLink(fragment.getActivity(), fragment.college.twitter);
    }
}
