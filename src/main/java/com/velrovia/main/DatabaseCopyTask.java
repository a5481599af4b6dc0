/*
 * Seeds the app database from a bundled asset while the splash screen shows. doInBackground runs
 * copyDatabaseIfMissing off the main thread, and that method copies the asset only when the slides
 * table is empty. onPostExecute then calls finishLoading on the main thread, which tells the
 * SplashActivity through onDatabaseReady.
 */
package com.velrovia.main;

import android.os.AsyncTask;

import com.velrovia.bases.database.CacheDatabase;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

class DatabaseCopyTask extends AsyncTask<Void, Void, Void> {
	final SplashActivity activity;

	DatabaseCopyTask(SplashActivity activity) {
		this.activity = activity;
	}

	protected Void copyDatabaseIfMissing(Void... params) {
		CacheDatabase cacheDatabase = new CacheDatabase(
					activity);
		JSONArray slides = cacheDatabase
				.queryRecords("slides", null, null, 0, 0);
		// An empty slides result is taken as a database that was never filled, so a database that
		// already has slides is left untouched.
		if (slides.length() <= 0) {
			InputStream database = null;
			FileOutputStream outputStream = null;
			try {
				database = activity.getAssets().open("pathshala");
				File file = activity.getDatabasePath("pathshala");
				outputStream = new FileOutputStream(file);
				// Copies in 8 KB chunks until read returns -1 at end of stream; a 20,000-byte
				// asset goes as 8192, 8192 and 3616 bytes.
				byte[] buffer = new byte[8 * 1024];
				int length = database.read(buffer);
				while (length > 0) {
					outputStream.write(buffer, 0, length);
					length = database.read(buffer);
				}
				try {
					outputStream.flush();
					outputStream.close();
					database.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				// Failures are only printed, after closing what the copy left open. onDatabaseReady
				// still runs afterwards, so the splash screen always goes on.
				e.printStackTrace();
				try {
					if (outputStream != null) outputStream.close();
					if (database != null) database.close();
				} catch (Exception closeError) {
					closeError.printStackTrace();
				}
			}
		}
		return null;
	}

	protected void finishLoading(Void result) {
		super.onPostExecute(result);
		activity.onDatabaseReady();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return copyDatabaseIfMissing(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishLoading(result);
	}
}
