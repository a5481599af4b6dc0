/*
 * Builds the rows of the notice list from row_noticelist. A new view gets a NoticeViewHolder
 * stored as its tag, and a recycled view reuses that holder instead of finding its views again.
 * Each row shows the notice title and its date through AppUtils.formatDate.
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

class NoticesAdapter extends ArrayAdapter {
    final NoticesFragment fragment;

    NoticesAdapter(NoticesFragment fragment, Context context, int resource, List<NoticeItem> notices) {
        super(context, resource, notices);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder;
        View rowView = convertView;
        // A recycled view carries the holder tagged in this branch, so the cast in the else branch
        // relies on every row coming from here.
        if (rowView == null) {
            holder = new NoticeViewHolder(this.fragment);
            rowView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.row_noticelist, null);
            holder.titleText = (TextView) rowView.findViewById(R.id.tv_title);
            holder.dateText = (TextView) rowView.findViewById(R.id.tv_date);
            rowView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) rowView.getTag();
        }
        NoticeItem item = (NoticeItem) getItem(position);
        holder.titleText.setText(item.title);
        holder.dateText.setText(AppUtils.formatDate(item.date));
        return rowView;
    }
}
