/*
 * VideoAdapter binds each row first. A new VideoClickListener is then set for the video at that
 * position in the fragment's videos list, the same list handed to the base adapter, so each row
 * opens its own video.
 */
package com.velrovia.medias;

import com.velrovia.medias.gallery.VideoAdapter;
import com.velrovia.medias.gallery.VideoItem;
import com.velrovia.medias.gallery.VideoViewHolder;

import java.util.List;

/**
 * The video list with a tap on each row.
 */
class VideoListAdapter extends VideoAdapter {
    final VideoListFragment fragment;

    VideoListAdapter(VideoListFragment fragment, List<VideoItem> videos) {
        super(fragment.getActivity(), videos);
        this.fragment = fragment;
    }

    @Override
    public void bindItem(VideoViewHolder holder, int position) {
        super.bindItem(holder, position);
        holder.itemView.setOnClickListener(new VideoClickListener(fragment, (VideoItem) fragment.videos.get(position)));
    }
}
