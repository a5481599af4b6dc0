/*
 * Read Now button of the completion dialog: passes the task's context and downloadedFile to
 * FileDownloadTask.openDownloadedFile.
 */
package com.velrovia.bases.helpers;

import android.content.DialogInterface;

class ReadNowListener implements DialogInterface.OnClickListener{
    final FileDownloadTask task;

    ReadNowListener(FileDownloadTask task)
    {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        FileDownloadTask.openDownloadedFile(task.context, task.downloadedFile);
    }

}
