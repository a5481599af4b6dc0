/*
 * Feeds a RecyclerView with GalleryItem rows. onCreateViewHolder inflates row_gallerylist into a
 * GalleryViewHolder, and onBindViewHolder casts the holder back and fills in its title and
 * thumbnail. The constructor keeps the caller's list itself rather than a copy, so getItemCount
 * and bindItem see that list as it stands at each call.
 */
package com.velrovia.medias.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.velrovia.sgcollege.R;

import java.util.List;

public class GalleryListAdapter extends RecyclerView.Adapter {
    Context context;
    List items;
    LayoutInflater inflater;

    public GalleryListAdapter(Context context, List<GalleryItem> items) {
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
        bindItem((GalleryViewHolder) viewHolder, position);
    }

    public void bindItem(GalleryViewHolder holder, int position) {
        GalleryItem item = (GalleryItem) this.items.get(position);
        holder.title.setText(item.name);
        // A non-empty URL is loaded by Picasso, which shows img_loading while the load is pending
        // and img_no_image if it fails.
        if (!item.imageUrl.isEmpty()) {
            Picasso.with(this.context).load(item.imageUrl).error(R.drawable.img_no_image).placeholder(R.drawable.img_loading).into(holder.thumb);
        } else {
            // A recycled row drops the picture of the item it showed before.
            holder.thumb.setImageResource(R.drawable.img_no_image);
        }
    }

    public GalleryViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params apply.
        return new GalleryViewHolder(this, this.inflater.inflate(R.layout.row_gallerylist, viewGroup, false));
    }
}
