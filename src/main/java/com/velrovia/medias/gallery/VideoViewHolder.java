/*
 * Row holder for VideoAdapter. It caches the title and the iv_img thumbnail of an inflated
 * row_video view, so binding avoids repeated lookups.
 */
package com.velrovia.medias.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrovia.sgcollege.R;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    final VideoAdapter adapter;
    TextView title;
    ImageView thumb;

    public VideoViewHolder(VideoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.title = (TextView) itemView.findViewById(R.id.tv_title);
        this.thumb = (ImageView) itemView.findViewById(R.id.iv_img);
    }
}
