/*
 * Handles the "config" reply for UpdateChecker: saves the alert, modules and tables text and the
 * login, disabled and faculty-detail flags in SettingsPreferences, then compares versionCode with
 * the installed one. A flag is true only for the exact text "1". A newer code shows the update
 * dialog and leaves "code_v_stamp" unchanged; otherwise the stamp is saved. Whether or not parsing
 * succeeds, SyncService starts with force false and the listener hears true.
 */
package com.velrovia.bases.helpers;

import android.content.Intent;

import com.velrovia.bases.http.ResponseListener;
import com.velrovia.bases.http.SyncService;
import com.velrovia.utilities.AppUtils;

import org.json.JSONObject;

class UpdateResponseHandler implements ResponseListener
{
  final UpdateChecker checker;

  UpdateResponseHandler(UpdateChecker updateChecker)
  {
    checker = updateChecker;
  }

  @Override
  public void onResponse(String action, String data)
  {
    JSONObject config;

      try {

          config = new JSONObject(data);
          // A missing versionCode reads as 0.
          int code = config.optInt("versionCode");
          String title = config.optString("versionName");

          checker.settings.setString("config_alert", config.optString("alert"));
          checker.settings.setString("config_modules", config.optString("modules"));
          checker.settings.setBoolean("config_login", config.optString("login").equals("1"));
          checker.settings.setBoolean("config_disabled", config.optString("disabled").equals("1"));
          checker.settings.setBoolean("show_faculty_detail", config.optString("show_faculty_detail").equals("1"));
          checker.settings.setString("config_tables", config.optString("tables"));

          if(AppUtils.getVersionCode(checker.context) < code) {
              checker.showUpdateDialog(title);
          } else {
              checker.settings.setLong("code_v_stamp", System.currentTimeMillis());
          }

      } catch (Exception e) {
          e.printStackTrace();
      }

      Intent syncIntent = new Intent(checker.context, SyncService.class);
      syncIntent.putExtra("force", false);
      checker.context.startService(syncIntent);

      if (checker.listener != null) {
          checker.listener.onUpdateChecked(true);
      }

  }

}
