/*
 * Hide button of a FileDownloadTask's progress dialog: dismisses the dialog while the download and
 * its notification continue.
 */
package com.velrovia.bases.helpers;

import android.content.DialogInterface;

class HideDownloadListener implements DialogInterface.OnClickListener
{
    final FileDownloadTask task;

    HideDownloadListener(FileDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.progressDialog.dismiss();
    }
}
