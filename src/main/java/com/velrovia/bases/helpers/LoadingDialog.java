/*
 * Wraps one ProgressDialog built for an activity. showLoading sets the message and shows the
 * dialog only while AppUtils.isActivityActive reports the activity active, and dismissLoading
 * cancels it. Both print and swallow any exception, so a call made after the activity's window has
 * gone does not throw.
 */
package com.velrovia.bases.helpers;

import android.app.Activity;
import android.app.ProgressDialog;

import com.velrovia.utilities.AppUtils;

public class LoadingDialog
{
    Activity activity;
    ProgressDialog loadingDialog;

    public LoadingDialog(Activity activity)
    {
        this.activity = activity;
        loadingDialog = new ProgressDialog(this.activity);
    }

    private void showDialogIfVisible()
    {
        try
        {
            if (AppUtils.isActivityActive(activity))
            {
                loadingDialog.show();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void showLoading()
    {
        loadingDialog.setMessage("Loading..");
        showDialogIfVisible();
    }

    public void dismissLoading()
    {
        try
        {
            loadingDialog.cancel();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
