/*
 * Builds the rows of the news list from row_noticelist. Each new view gets a NewsViewHolder stored
 * as its tag, so a recycled view skips the view lookups. Each row shows the item's title and its
 * date passed through AppUtils.formatDate.
 */
package com.velrovia.notices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velrovia.notices.model.NoticeItem;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

import java.util.List;

class NewsAdapter extends ArrayAdapter {
    final NewsFragment fragment;

    NewsAdapter(NewsFragment fragment, Context context, int resource, List<NoticeItem> notices) {
        super(context, resource, notices);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        View rowView = convertView;
        if (rowView == null) {
            holder = new NewsViewHolder(this.fragment);
            rowView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.row_noticelist, null);
            holder.titleText = (TextView) rowView.findViewById(R.id.tv_title);
            holder.dateText = (TextView) rowView.findViewById(R.id.tv_date);
            rowView.setTag(holder);
        } else {
            holder = (NewsViewHolder) rowView.getTag();
        }
        // Items are NoticeItem objects, because NewsFragment builds them from the news table with
        // NoticeItem.fromJsonArray.
        NoticeItem item = (NoticeItem) getItem(position);
        holder.titleText.setText(item.title);
        holder.dateText.setText(AppUtils.formatDate(item.date));
        return rowView;
    }
}
