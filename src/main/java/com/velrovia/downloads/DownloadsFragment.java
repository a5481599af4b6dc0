/*
 * Once the activity exists, every row of a cache table is loaded into downloads, shown through
 * DownloadAdapter, and taps are routed through DownloadClickListener to openOrDownload. A file
 * already in the Downloads folder is opened. Otherwise a FileDownloadTask starts with this
 * fragment as its callback, and onDownloadComplete redraws the row labels.
 */
package com.velrovia.downloads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velrovia.bases.BaseFragment;
import com.velrovia.bases.database.CacheDatabase;
import com.velrovia.bases.helpers.DownloadCallback;
import com.velrovia.bases.helpers.FileDownloadTask;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files of the "table" argument ("downloads" when none is given). A tap downloads a file,
 * or opens it when it is already downloaded.
 */
public class DownloadsFragment extends BaseFragment implements DownloadCallback {
    List downloads = new ArrayList();
    DownloadAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.listview_simple, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both a missing arguments bundle and a bundle without a table key fall back to the
        // downloads table. MainActivity passes st_downloads for the user's own list.
        String table = getArguments() != null ? getArguments().getString("table", "downloads") : "downloads";
        JSONArray rows = new CacheDatabase(getActivity()).queryAllOrdered(table);
        for (int i = 0; i < rows.length(); i++) {
            downloads.add(rows.optJSONObject(i));
        }
        // An empty table shows the no-data view and attaches neither adapter nor click listener,
        // so no download can start from this screen.
        if (downloads.size() == 0) {
            getView().findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        } else {
            ListView listView = (ListView) getView().findViewById(R.id.listView);
            adapter = new DownloadAdapter(this, downloads);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new DownloadClickListener(this));
        }
    }

    /**
     * The local path comes from the row's file URL the same way the adapter derives it, so the
     * open-or-download choice matches the label the row shows.
     */
    final void openOrDownload(JSONObject row) {
        String url = row.optString("file");
        File file = AppUtils.getDownloadFile(url);
        if (file.exists()) {
            FileDownloadTask.openDownloadedFile(getActivity(), file);
        } else {
            // The row's id goes to the task with the URL; optInt gives 0 when the row has no id.
            new FileDownloadTask(getActivity(), row.optInt("id"), url, this).execute();
        }
    }

    @Override
    public void onDownloadComplete(int itemId, String url, boolean keepFile) {
        // Only the labels need redrawing, because getView checks again whether each file exists.
        adapter.notifyDataSetChanged();
    }
}
