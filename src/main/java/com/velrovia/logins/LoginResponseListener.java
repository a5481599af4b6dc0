/*
 * Handles the login reply. A JSON reply with status_code 200, or with no status_code, counts as
 * success. On success, ten user fields are saved under u_ keys, a forced sync starts and the host
 * activity is relaunched. Any other status shows the server message, and data that won't parse
 * shows a fixed error.
 */
package com.velrovia.logins;

import android.content.Intent;
import android.view.View;

import com.velrovia.bases.helpers.SettingsPreferences;
import com.velrovia.bases.http.ResponseListener;
import com.velrovia.bases.http.SyncService;

import org.json.JSONObject;

class LoginResponseListener implements ResponseListener
{
    final LoginFragment fragment;

    LoginResponseListener(LoginFragment loginFragment)
    {
        this.fragment = loginFragment;
    }

    @Override
    public void onResponse(String action, String data)
    {
        try
        {
            JSONObject reply = new JSONObject(data);
            // For example, {"status_code":401,"message":"Wrong password"} goes to the else branch
            // and shows "Wrong password"; a reply without status_code is taken as success.
            if (!reply.has("status_code") || reply.optInt("status_code") == 200)
            {
                fragment.resultView.setVisibility(View.GONE);
                SettingsPreferences prefs = new SettingsPreferences(fragment.getActivity());

                // optString gives an empty string for any key the reply lacks, so an earlier saved
                // value for that key is overwritten with "".
                prefs.setString("u_token", reply.optString("session_token"));
                prefs.setString("u_id", reply.optString("id"));
                prefs.setString("u_name", reply.optString("name"));
                prefs.setString("u_email", reply.optString("email"));
                prefs.setString("u_phone", reply.optString("phone"));
                prefs.setString("u_year", reply.optString("year"));
                prefs.setString("u_course_id", reply.optString("course_id"));
                prefs.setString("u_roll_no", reply.optString("roll_no"));
                prefs.setString("u_section", reply.optString("section"));
                prefs.setString("u_sem", reply.optString("sem"));

                fragment.getActivity().startService(new Intent(fragment.getActivity(), SyncService.class).putExtra("force", true));
                // Relaunches the activity hosting this fragment from its own intent, with
                // CLEAR_TOP and NEW_TASK set.
                fragment.startActivity(fragment.getActivity().getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            } else
            {
                fragment.resultView.setVisibility(View.VISIBLE);
                fragment.resultView.setText(reply.optString("message"));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            fragment.resultView.setVisibility(View.VISIBLE);
            fragment.resultView.setText("Something is wrong");
        }
        // Runs after every path, including the catch, so the login button responds again and the
        // loader closes.
        fragment.loginInProgress = false;
        fragment.loader.dismissLoading();
    }
}
