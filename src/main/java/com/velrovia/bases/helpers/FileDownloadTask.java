/*
 * Downloads one URL to the file that AppUtils.getDownloadFile gives for it, with a progress dialog
 * and a status notification, then offers to open the result as a PDF. onPreExecute builds the
 * notification and dialog on the UI thread, doInBackground streams the bytes through downloadFile,
 * each published percent reaches updateProgress, and onPostExecute ends in onDownloadFinished; a
 * cancelled task goes to onCancelled instead. HideDownloadListener, CancelDownloadListener and
 * ReadNowListener handle the dialog buttons by reading this task's package-private fields.
 * keepFile is the value shared between the UI thread and the background copy.
 */
package com.velrovia.bases.helpers;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.velrovia.main.MainActivity;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadTask extends AsyncTask
{
    Context context;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    /**
     * Every task notifies under id 1, so a later task's notification replaces an earlier one's.
     */
    int notificationId = 1;
    Uri ringtoneUri;
    /**
     * CancelDownloadListener clears this flag from the UI thread. When it is false the copy loop
     * stops and the file is deleted.
     */
    volatile Boolean keepFile = true;
    /**
     * Set by downloadFile on the background thread and read afterwards by onDownloadFinished and
     * ReadNowListener.
     */
    File downloadedFile;
    ProgressDialog progressDialog;
    int itemId;
    DownloadCallback listener;
    String url;

    public FileDownloadTask(Context context, int itemId, String url, DownloadCallback listener)
    {
        this.url = url;
        this.context = context;
        this.itemId = itemId;
        this.listener = listener;
    }

    /**
     * Read Now opens downloadedFile through ReadNowListener; Read Later has no listener and only
     * closes the dialog.
     */
    private void showCompletionDialog()
    {
        if(context != null)
        {
            new AlertDialog.Builder(context)
                    .setTitle("Download Completed")
                    .setMessage("Do you want to open now ?")
                    .setPositiveButton("Read Now", new ReadNowListener(this))
                    .setNegativeButton("Read Later", null)
                    .create().show();
        }
    }

    /**
     * Always asks for a viewer of type application/pdf, whatever the file holds; with no matching
     * app a toast is shown, and a null file does nothing.
     */
    public static void openDownloadedFile(Context context, File file)
    {
        if (file != null)
        {
            try
            {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.fromFile(file), "application/pdf");
                context.startActivity(i);
            }catch (ActivityNotFoundException noViewer)
            {
                Toast.makeText(context, "No application available to fiew this type of file. :(", Toast.LENGTH_LONG).show();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run before any notify call, since updateProgress, onDownloadFinished and
     * CancelDownloadListener all use the builder and manager made here. Tapping the notification
     * starts MainActivity as a new task, clearing any activities above it.
     */
    private void setupNotification()
    {
        notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setContentTitle(context.getString(R.string.app_name));
        notificationBuilder.setSmallIcon(R.drawable.siloute);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (ringtoneUri == null) {
            ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        }
        Intent notiIntent = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notiIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
    }

    /**
     * Max 100 matches the percent values from downloadFile. Hide closes only the dialog and leaves
     * the download and its notification running, while Cancel stops the task.
     */
    private void showProgressDialog()
    {
        progressDialog = new ProgressDialog(context);
        progressDialog.setIcon(R.drawable.ic_launcher);
        progressDialog.setTitle("Downloading ...");
        progressDialog.setMessage("Please wait");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Hide", new HideDownloadListener(this));
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new CancelDownloadListener(this));
        progressDialog.show();
    }

    /**
     * Returns the saved file's path, even when keepFile stopped the loop early, or null when
     * connecting, reading or writing throws.
     */
    protected String downloadFile(Void... params)
    {
        int count;
        int percentLast = 0;
        InputStream fileStream = null;
        OutputStream fileOutput = null;

        try
        {
            URL source = new URL(url);
            URLConnection connection = source.openConnection();
            connection.connect();

            int fileLength = connection.getContentLength();
            // The bytes come from a stream that source.openStream() opens; the earlier connection
            // only supplies the length.
            fileStream = new BufferedInputStream(source.openStream(), 8192);
            downloadedFile = AppUtils.getDownloadFile(url);
            fileOutput = new FileOutputStream(downloadedFile);
            byte data[] = new byte[8192];

            long total = 0;
            // A cancel before this point skips the loop and leaves an empty file.
            if (keepFile)
            {
                while (keepFile && (count = fileStream.read(data)) != -1)
                {
                    total += count;
                    fileOutput.write(data, 0, count);
                    // The percentage uses a long total, e.g. 409600 of 819200 bytes gives 50. Only
                    // increases are published, which keeps updates to at most one per percent. An
                    // unknown or zero length publishes none.
                    int progress = fileLength > 0 ? (int) (total * 100 / fileLength) : 0;
                    if (percentLast < progress)
                    {
                        publishProgress(new Integer[]{progress});
                        percentLast = progress;
                    }
                }
            }

            fileOutput.flush();
            fileOutput.close();
            fileStream.close();

            return downloadedFile.getPath();
        } catch (Exception e)
        {
            e.printStackTrace();
            // Closes what a failed read or write left open.
            try
            {
                if (fileOutput != null) fileOutput.close();
                if (fileStream != null) fileStream.close();
            } catch (Exception closeError)
            {
                closeError.printStackTrace();
            }
        }

        return null;
    }

    /**
     * complete needs both a path and keepFile still set; anything else deletes the partial file
     * and reports failure. Sound, vibration and light defaults apply only while "setting_sound" is
     * true, which SettingsPreferences sets by default. The listener receives keepFile, which stays
     * true after a failed download.
     */
    protected void onDownloadFinished(String fileUrl)
    {
        super.onPostExecute(fileUrl);

        // A failed download leaves no partial file behind to be opened later.
        boolean complete = fileUrl != null && keepFile;
        if (!complete && downloadedFile != null && downloadedFile.exists())
        {
            downloadedFile.delete();
        }

        notificationBuilder.setContentText(complete ? "Download complete" : "Download failed").setProgress(0, 0, false);
        if(new SettingsPreferences(context).getBoolean("setting_sound"))
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);

        notificationManager.notify(notificationId, notificationBuilder.build());

        progressDialog.dismiss();

        if (complete)
            showCompletionDialog();

        if(listener != null)
        {
            listener.onDownloadComplete(itemId, url, keepFile);
        }
    }

    /**
     * progress[0] is a percent from 1 to 100, since downloadFile publishes only increases above
     * zero; it drives both the notification bar and the dialog.
     */
    protected void updateProgress(Integer... progress)
    {
        notificationBuilder.setProgress(100, progress[0], false);
        notificationBuilder.setContentText(progress[0] + "% complete please wait...");
        progressDialog.setProgress(progress[0]);
        notificationManager.notify(notificationId, notificationBuilder.build());
        super.onProgressUpdate(progress);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw AsyncTask passes Object arrays; downloadFile takes no values from them, and the
        // other overrides cast theirs for the typed helpers.
        return this.downloadFile();
    }

    @Override
    protected void onPostExecute(Object o) {
        this.onDownloadFinished((String) o);
    }

    /**
     * A cancelled task ends here instead of in onPostExecute: the file is discarded and the
     * listener told, with keepFile false.
     */
    @Override
    protected void onCancelled(Object o) {
        // Rebuilds the path from url, so the file is removed even when downloadFile never set
        // downloadedFile.
        AppUtils.getDownloadFile(url).delete();
        if (listener != null) listener.onDownloadComplete(itemId, url, keepFile);
    }

    /**
     * Runs on the UI thread before doInBackground, so the notification and dialog exist before the
     * first progress update; the bar starts at 0 of 100.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        setupNotification();
        showProgressDialog();
        notificationBuilder.setProgress(100, 0, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        this.updateProgress((Integer[]) values);
    }
}
