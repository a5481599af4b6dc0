/*
 * Forwards every tap on the submit button to RegisterActivity.attemptRegister, which does all the
 * checks and the sending.
 */
package com.velrovia.logins;

import android.view.View;

class RegisterClickListener implements View.OnClickListener
{
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.attemptRegister();
    }
}
