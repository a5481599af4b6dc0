/*
 * Receives the forgot-password reply and reaches the login fragment through the click listener it
 * was built with, then shows the reply text as a message.
 */
package com.velrovia.logins;

import com.velrovia.bases.http.ResponseListener;

class ForgotPasswordResponseListener implements ResponseListener
{
    final ForgotPasswordClickListener clickListener;

    ForgotPasswordResponseListener(ForgotPasswordClickListener listener)
    {
        clickListener = listener;
    }

    @Override
    public void onResponse(String action, String data)
    {
        // data is shown as it arrived.
        clickListener.fragment.showMessage("Response = " + data);
    }
}
