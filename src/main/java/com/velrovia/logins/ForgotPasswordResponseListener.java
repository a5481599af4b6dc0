package com.velrovia.logins;

import com.velrovia.bases.http.ResponseListener;

/**
 * Shows the raw forgot-password response without parsing it.
 */
class ForgotPasswordResponseListener implements ResponseListener
{
    final ForgotPasswordClickListener clickListener;

    ForgotPasswordResponseListener(ForgotPasswordClickListener forgotpasswordclicklistener)
    {
        clickListener = forgotpasswordclicklistener;
    }

    @Override
    public void onResponse(String s, String s1)
    {
        // s1 is shown as it arrived.
        clickListener.fragment.showMessage("Response = " + s1);
    }
}
