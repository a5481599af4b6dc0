/*
 * Feeds a RecyclerView with VideoItem rows. Each row shows the video name and a thumbnail that
 * Picasso fetches from a URL built around the item's youtubeId. The adapter keeps the caller's
 * list rather than a copy, so the count and the bound rows follow that list.
 */
package com.velrovia.medias.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.velrovia.sgcollege.R;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {
    Context context;
    List items;
    LayoutInflater inflater;

    public VideoAdapter(Context context, List<VideoItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((VideoViewHolder) viewHolder, position);
    }

    public void bindItem(VideoViewHolder holder, int position) {
        VideoItem item = (VideoItem) this.items.get(position);
        holder.title.setText(item.name);
        // There is no empty check here, unlike the gallery adapter; Picasso shows img_loading
        // while fetching and img_no_image if the request fails.
        Picasso.with(this.context).load("http://img.youtube.com/vi/" + item.youtubeId + "/default.jpg").error(R.drawable.img_no_image).placeholder(R.drawable.img_loading).into(holder.thumb);
    }

    public VideoViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context rather than the stored one, and
        // attachToRoot is false because the RecyclerView attaches the row.
        return new VideoViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video, parent, false));
    }
}
