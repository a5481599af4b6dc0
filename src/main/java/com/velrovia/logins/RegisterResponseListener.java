/*
 * Handles the reply to a register or profile-save request. A parsed reply's message shows in a
 * snackbar. A status_code of 200, or none at all, also shows the message as a toast and closes the
 * activity. A parse failure shows a fixed error, and afterwards the progress flag and loader are
 * reset on every path.
 */
package com.velrovia.logins;

import com.velrovia.bases.http.ResponseListener;
import com.velrovia.sgcollege.R;

import org.json.JSONObject;

class RegisterResponseListener implements ResponseListener
{
    final RegisterActivity activity;

    RegisterResponseListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String action, String data)
    {
        try
        {
            JSONObject reply = new JSONObject(data);
            activity.showSnackbar(activity.findViewById(R.id.wrapper), reply.optString("message"));
            if (!reply.has("status_code") || reply.optInt("status_code") == 200)
            {
                activity.showToast(reply.optString("message"));
                activity.finish();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            activity.showSnackbar(activity.findViewById(R.id.wrapper), "Something is wrong");
        }
        activity.inProgress = false;
        activity.loader.dismissLoading();
    }
}
