/*
 * FileDownloadTask calls this when a download finishes, fails or is cancelled, passing its
 * keepFile flag.
 */
package com.velrovia.bases.helpers;

public interface DownloadCallback
{
    public void onDownloadComplete(int itemId, String url, boolean keepFile);
}
