/*
 * Builds the POST parameters for a paged API action and hands them to a RequestTask. That task
 * later calls back the given ResponseListener with the action and the response body. fetch starts
 * at row 0 and fetchFrom at a given offset, while postTable sends parameters the caller made under
 * the action "table".
 */
package com.velrovia.bases.http;

import android.content.Context;

import com.velrovia.bases.helpers.SettingsPreferences;

import java.util.HashMap;

public class ApiClient {
    SettingsPreferences prefs;
    Context context;
    ResponseListener listener;

    public ApiClient(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;

        prefs = new SettingsPreferences(context);
    }

    public void fetch(String action) {
        fetchFrom(action, 0);
    }

    public void fetchFrom(String action, int start) {
        postAsync(action, buildParams(action, start));
    }

    public void postAsync(String action, HashMap params) {
        new RequestTask(this, params, action).execute();
    }

    public void postTable(HashMap params) {
        postAsync("table", params);
    }

    public HashMap buildParams(String action, int start) {
        HashMap params = new HashMap();
        params.put("action", action);
        params.put("start", start + "");
        // Start and limit are sent as strings; fetchFrom(action, 40) sends start "40" and limit
        // "20".
        params.put("limit", "20");

        // Actions named with the "st_" prefix also carry the student's course and semester from
        // the stored settings.
        if (action.startsWith("st_")) {
            // specific to student
            params.put("course_id", prefs.getString("u_course_id"));
            params.put("sem", prefs.getString("u_sem"));
        }

        return params;
    }
}
