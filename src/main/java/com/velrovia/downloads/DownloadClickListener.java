package com.velrovia.downloads;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

/**
 * Passes the tapped row of the fragment's downloads list to openOrDownload. The position indexes
 * the same list the adapter was built from, so each tap acts on the row it hits.
 */
class DownloadClickListener implements AdapterView.OnItemClickListener {
    final DownloadsFragment fragment;

    DownloadClickListener(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openOrDownload((JSONObject) fragment.downloads.get(position));
    }
}
