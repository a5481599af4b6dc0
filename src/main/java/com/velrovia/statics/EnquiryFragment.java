/*
 * Collects an enquiry from a form and posts it through ApiClient. onActivityCreated binds the
 * inputs, prefills the email and wires the send button to SendClickListener, which calls
 * sendEnquiry. sendEnquiry validates the inputs, builds the request parameters and hands the reply
 * to EnquiryResponseListener. That listener updates statusText and clears the message field on
 * success.
 */
package com.velrovia.statics;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.bases.http.ApiClient;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

import java.util.HashMap;

/**
 * A class for sending the enquiry to the college administration
 * Enquiry is sent through server
 */
public class EnquiryFragment extends BaseFragment {

    /**
     * Wrappers that display validation errors; phoneLayout gets error display enabled, but no
     * check in sendEnquiry writes to it.
     */
    TextInputLayout nameLayout, emailLayout, phoneLayout, messageLayout;
    EditText nameInput, emailInput, messageInput, phoneInput;
    TextView statusText;
    /**
     * Rebuilt on every send, so nothing from an earlier attempt carries over.
     */
    HashMap params;

    /**
     * Checks run in the order email, name, message, and only the first failure shows an error; an
     * invalid email with a two-letter name marks just the email. Name needs at least 3 characters
     * and message at least 20, so a 19-character message is refused and a 20-character one passes.
     * Phone is sent as typed with no check.
     */
    final void sendEnquiry() {
        params = new HashMap();
        params.put("action", "enquiry");

        String email = emailInput.getText().toString();

        if (!AppUtils.isValidEmail(email))
            emailLayout.setError("Invalid email");
        else if (nameInput.getText().toString().length() < 3)
            nameLayout.setError("Min character length is 3");
        else {
            if (messageInput.getText().toString().length() < 20)
                messageLayout.setError("Min character length is 20");
            else {
                params.put("name", nameInput.getText().toString());
                params.put("email", email);
                params.put("phone", phoneInput.getText().toString());
                Spinner spinner = (Spinner) getView().findViewById(R.id.spinner);
                // The spinner must have a selected item, because its toString is taken directly.
                params.put("purpose", spinner.getSelectedItem().toString());
                params.put("message", messageInput.getText().toString());
                // The sending notice is set before posting, and EnquiryResponseListener later
                // replaces it with the server's message.
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("Sending data to server. Please wait..");
                ApiClient client = new ApiClient(getActivity(), new EnquiryResponseListener(this));
                client.postTable(params);
                final ScrollView scrollView = (ScrollView) getView().findViewById(R.id.scrollView);
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_enquiry, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        nameLayout = (TextInputLayout) getView().findViewById(R.id.feedback_edt_name_layout);
        emailLayout = (TextInputLayout) getView().findViewById(R.id.feedback_edt_email_layout);
        messageLayout = (TextInputLayout) getView().findViewById(R.id.feedback_edt_msg_layout);
        phoneLayout = (TextInputLayout) getView().findViewById(R.id.feedback_edt_phone_layout);

        nameLayout.setErrorEnabled(true);
        emailLayout.setErrorEnabled(true);
        phoneLayout.setErrorEnabled(true);
        messageLayout.setErrorEnabled(true);

        nameInput = (EditText) getView().findViewById(R.id.feedback_edt_name);
        // Name and message start marked "Required". Email is prefilled from AppUtils.getSavedEmail.
        nameInput.setError("Required");
        messageInput = (EditText) getView().findViewById(R.id.feedback_edt_msg);
        messageInput.setError("Required");
        emailInput = (EditText) getView().findViewById(R.id.feedback_edt_email);
        emailInput.setText(AppUtils.getSavedEmail(getActivity()));
        phoneInput = (EditText) getView().findViewById(R.id.feedback_edt_phone);
        statusText = (TextView) getView().findViewById(R.id.feedback_txt_title);


        getView().findViewById(R.id.feedback_btn_send).setOnClickListener(new SendClickListener(this));
        final ScrollView scrollView = (ScrollView) getView().findViewById(R.id.scrollView);
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
