/*
 * Runs one API POST off the main thread, then hands the response body, which may be empty after a
 * failure, to the owning ApiClient's listener on the main thread, tagged with the requested
 * action.
 */
package com.velrovia.bases.http;

import android.os.AsyncTask;

import java.util.HashMap;

class RequestTask extends AsyncTask<Void, Void, String> {
    final ApiClient owner;
    final HashMap params;
    final String action;

    RequestTask(ApiClient apiClient, HashMap params, String action) {
        owner = apiClient;
        this.params = params;
        this.action = action;
    }

    @Override
    protected String doInBackground(Void... v) {
        return new ServerRequest(owner.context).postToApi(params);
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);

        // With no listener the response is dropped.
        if (owner.listener != null) {
            owner.listener.onResponse(action, response);
        }
    }
}
