/*
 * Opens the YouTube watch page of the held video, built from its youtubeId, when the view this
 * listener is set on is clicked.
 */
package com.velrovia.medias;

import android.view.View;

import com.velrovia.medias.gallery.VideoItem;
import com.velrovia.utilities.AppUtils;

class VideoClickListener implements View.OnClickListener {
    final VideoListFragment fragment;
    final VideoItem video;

    VideoClickListener(VideoListFragment fragment, VideoItem video) {
        this.fragment = fragment;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // The activity is read at click time; openLink catches ActivityNotFoundException when no
        // app can show the link.
        AppUtils.openLink(fragment.getActivity(), "https://www.youtube.com/watch?v=" + video.youtubeId);
    }
}
