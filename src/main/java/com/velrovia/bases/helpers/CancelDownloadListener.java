/*
 * Handles the Cancel button of a FileDownloadTask's progress dialog: while the task runs it
 * cancels it with interruption, clears keepFile so the copy loop stops, and marks the notification
 * as cancelled. A click after the task has finished does nothing.
 */
package com.velrovia.bases.helpers;

import android.content.DialogInterface;
import android.os.AsyncTask;

class CancelDownloadListener implements DialogInterface.OnClickListener
{

    final FileDownloadTask task;

    CancelDownloadListener(FileDownloadTask task)
    {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (task.getStatus() == AsyncTask.Status.RUNNING)
        {
            task.cancel(true);
            task.keepFile = false;

            task.notificationBuilder.setContentText(" Oops!!! Download cancelled").setProgress(0, 0, false);
            task.notificationManager.notify(task.notificationId, task.notificationBuilder.build());
        }
    }

}
