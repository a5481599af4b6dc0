/*
 * Serves the website row; it opens the college website field through AppUtils.openLink, reading
 * the link at click time.
 */
package com.velrovia.statics;

import android.view.View;

import com.velrovia.utilities.AppUtils;

class WebsiteClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    WebsiteClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openLink(fragment.getActivity(), fragment.college.website);
    }
}
