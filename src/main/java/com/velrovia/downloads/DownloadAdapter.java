/*
 * Binds each JSON row of DownloadsFragment's list into a two-line row that reuses the notice-list
 * row layout. Whether a row counts as downloaded is checked on the file system at every bind,
 * through AppUtils.getDownloadFile of the row's file URL. After a download finishes,
 * notifyDataSetChanged is enough to update the label.
 */
package com.velrovia.downloads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * A row per file: its name, and its category with whether it is downloaded yet.
 */
class DownloadAdapter extends ArrayAdapter {
    final DownloadsFragment fragment;

    DownloadAdapter(DownloadsFragment fragment, List rows) {
        super(fragment.getActivity(), R.layout.row_noticelist, rows);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled; a new view is inflated only when the list has none to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.row_noticelist, parent, false);
        }
        JSONObject row = (JSONObject) getItem(position);
        boolean downloaded = AppUtils.getDownloadFile(row.optString("file")).exists();
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(row.optString("name"));
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(row.optString("category") + " - "
                + (downloaded ? "Downloaded, tap to open" : "Tap to download"));
        return convertView;
    }
}
