/*
 * When its contact row is tapped, opens the college's facebook field through AppUtils.openLink,
 * reading the link at click time.
 */
package com.velrovia.statics;

import android.view.View;

import com.velrovia.utilities.AppUtils;

class FacebookClickListener implements View.OnClickListener {

    final ContactFragment fragment;

    FacebookClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openLink(fragment.getActivity(), fragment.college.facebook);
    }
}
