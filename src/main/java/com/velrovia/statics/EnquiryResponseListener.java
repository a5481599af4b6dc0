/*
 * Handles the server reply to an enquiry: it parses the JSON body, shows its "message" in the
 * fragment's status text and, when status_code is 200, empties the message input.
 */
package com.velrovia.statics;

import android.widget.ScrollView;

import com.velrovia.bases.http.ResponseListener;
import com.velrovia.sgcollege.R;

import org.json.JSONObject;

/**
 * Enquiry response from the server, Enquiry API
 */
class EnquiryResponseListener implements ResponseListener {
    final EnquiryFragment enquiryFragment;

    EnquiryResponseListener(EnquiryFragment enquiryFragment) {
        this.enquiryFragment = enquiryFragment;
    }

    @Override
    public void onResponse(String requestType, String response) {
        // Shown only when the body fails to parse; a valid body without "message" shows an empty
        // string instead.
        String message = "Something is wrong";
        try {
            JSONObject json = new JSONObject(response);
            message = json.optString("message");
            // Only an accepted enquiry clears the message input; a refused one keeps it.
            if (json.optInt("status_code") == 200)
                enquiryFragment.messageInput.setText("");
            final ScrollView scrollView = (ScrollView) enquiryFragment.getView().findViewById(R.id.scrollView);
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the status text is updated on success, refusal and parse
        // failure alike.
        enquiryFragment.statusText.setText(message);
    }
}
