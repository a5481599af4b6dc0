/*
 * Handles the submit button of the forgot-password dialog. It reads the typed email and keeps it
 * on the login fragment. It then either posts a reset request, whose reply goes to
 * ForgotPasswordResponseListener, or marks the dialog's email field with an error.
 */
package com.velrovia.logins;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.velrovia.bases.http.ApiClient;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

import java.util.HashMap;

class ForgotPasswordClickListener implements View.OnClickListener
{
    final LoginFragment fragment;
    final View dialogView;
    final TextInputLayout emailLayout;

    ForgotPasswordClickListener(LoginFragment loginFragment, View view, TextInputLayout layout)
    {
        fragment = loginFragment;
        dialogView = view;
        emailLayout = layout;
    }

    @Override
    public void onClick(View view)
    {
        View emailView = dialogView.findViewById(R.id.edt_email);
        // If the view at edt_email is not a TextView, the email becomes an empty string and no
        // cast is attempted.
        fragment.forgotEmail = emailView instanceof TextView ? ((TextView) emailView).getText().toString() : "";
        if (AppUtils.isValidEmail(fragment.forgotEmail))
        {
            HashMap params = new HashMap();
            params.put("action", "forgot");
            params.put("email", fragment.forgotEmail);
            // The request goes to the "feedback" endpoint with action "forgot". The response
            // listener receives this object so it can reach the fragment.
            new ApiClient(fragment.getActivity(), new ForgotPasswordResponseListener(this)).postAsync("feedback", params);
        } else
        {
            emailLayout.setError("Invalid Email, Try again");
        }
    }
}
