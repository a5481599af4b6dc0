/*
 * Forwards a send-button tap to EnquiryFragment.sendEnquiry, which does all validation and
 * posting.
 */
package com.velrovia.statics;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final EnquiryFragment enquiryFragment;

    SendClickListener(EnquiryFragment enquiryFragment) {
        this.enquiryFragment = enquiryFragment;
    }

    @Override
    public void onClick(View v) {
        enquiryFragment.sendEnquiry();
    }
}
