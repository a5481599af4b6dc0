/*
 * Serves the website button, while WebsiteClickListener serves the website row; both open the
 * college website field through AppUtils.openLink.
 */
package com.velrovia.statics;

import android.view.View;

import com.velrovia.utilities.AppUtils;

class OpenWebsiteListener implements View.OnClickListener {
    final ContactFragment fragment;

    OpenWebsiteListener(ContactFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openLink(fragment.getActivity(), fragment.college.website);
    }
}
