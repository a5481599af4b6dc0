/*
 * Drives the login screen. onCreateView inflates the form, onActivityCreated binds views and
 * clicks, and onClick routes to login, the forgot-password dialog or registration. A login posts
 * email and password through ApiClient while loginInProgress blocks repeat taps.
 * LoginResponseListener later uses this fragment's fields to show results, clear the flag and hide
 * the loader.
 */
package com.velrovia.logins;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.bases.helpers.LoadingDialog;
import com.velrovia.bases.http.ApiClient;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

import java.util.HashMap;

public class LoginFragment extends BaseFragment implements View.OnClickListener
{
    LoadingDialog loader;
    EditText emailEdit, passwordEdit;
    TextInputLayout emailLayout, passwordLayout;
    TextView resultView;
    /**
     * Set by ForgotPasswordClickListener to the address typed in the dialog.
     */
    String forgotEmail;
    /**
     * True from the moment a login request is sent until LoginResponseListener handles the reply;
     * while it is true, login taps are ignored.
     */
    boolean loginInProgress = false;

    private void showForgotPasswordDialog()
    {
        // The dialog's own submit view carries the click handling; the Cancel button has no
        // listener and only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.page_forgotpass, null);
        final TextInputLayout emailLayout = (TextInputLayout) dialogView.findViewById(R.id.email);
        dialogView.findViewById(R.id.tv_submit).setOnClickListener(new ForgotPasswordClickListener(this, dialogView, emailLayout));

        builder.setView(dialogView).setTitle("Forget password ??")
                .setNeutralButton("Cancel", null)
                .create()
                .show();
    }

    private void attemptLogin()
    {
        // Checks run in order and stop at the first failure: email format first, then a password
        // of at least 3 characters. For example, "ab" is rejected while "abc" is sent.
        String email = emailEdit.getText().toString();
        if (!AppUtils.isValidEmail(email))
            emailLayout.setError("Invalid email");
        else
        {
            String password = passwordEdit.getText().toString();
            if (password.length() < 3)
                passwordLayout.setError("Password too short");
            else
            {
                HashMap params = new HashMap();
                params.put("action", "login");
                params.put("email", email);
                params.put("password", password);
                // LoginResponseListener clears the flag and dismisses the loader whether the login
                // succeeds or fails.
                loginInProgress = true;
                loader.showLoading();
                // postTable sends the params, and the listener gets this fragment so it can update
                // its views when the reply arrives.
                new ApiClient(getActivity(), new LoginResponseListener(this)).postTable(params);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up here because getView() returns the layout inflated in onCreateView.
        emailLayout = (TextInputLayout) getView().findViewById(R.id.email);
        passwordLayout = (TextInputLayout) getView().findViewById(R.id.pass);
        loader = new LoadingDialog(getActivity());
        emailEdit = (EditText) getView().findViewById(R.id.edt_email);
        // The field starts filled with the email that AppUtils has saved for this context.
        emailEdit.setText(AppUtils.getSavedEmail(getActivity()));
        passwordEdit = (EditText) getView().findViewById(R.id.edt_pass);
        resultView = (TextView) getView().findViewById(R.id.tv_loginresult);
        // Stays hidden until a failed reply gives it text.
        resultView.setVisibility(View.GONE);
        getView().findViewById(R.id.btn_login).setOnClickListener(this);
        getView().findViewById(R.id.tv_register).setOnClickListener(this);
        getView().findViewById(R.id.tv_forgotpassword).setOnClickListener(this);

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_login:
                if (!loginInProgress)
                    attemptLogin();
                break;
            case R.id.tv_forgotpassword:
                showForgotPasswordDialog();
                break;
            case R.id.tv_register:
                // The register extra is put as true. RegisterActivity itself reads only
                // IS_EDITMODE, and a missing IS_EDITMODE means register mode.
                startActivity(new Intent(getActivity(), RegisterActivity.class)
                        .putExtra("register", true)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.page_login, container, false);
    }
}
