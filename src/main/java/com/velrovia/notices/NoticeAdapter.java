/*
 * Binds each stored notification to a list row, filling its title, formatted date and alert text.
 * NoticeListFragment creates it with the parsed list. getView reuses rows through a
 * NotificationViewHolder tag, so view lookups by id happen only when a row is first inflated.
 */
package com.velrovia.notices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velrovia.notices.model.Notification;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

import java.util.List;

/**
 * Adapter class for the notice list
 */
class NoticeAdapter extends ArrayAdapter {

    /**
     * Owning fragment; its activity supplies the inflater for new rows.
     */
    final NoticeListFragment fragment;

    NoticeAdapter(NoticeListFragment fragment, Context context, int resource, List objects) {
        super(context, resource, objects);
        this.fragment = fragment;
    }

    /**
     * Items must be Notification objects, since each one is cast here. The layout id given to the
     * superclass is not used for inflation, because rows are built from row_notifolist directly.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        //This method is called for every row of the list
        NotificationViewHolder viewHolder = null;

        // A row is inflated once and its TextViews are cached in a NotificationViewHolder tag.
        // Recycled rows reuse that tag.
        if (convertView == null) {
            viewHolder = new NotificationViewHolder(fragment);
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.row_notifolist, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.alertView = (TextView) convertView.findViewById(R.id.tv_data);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (NotificationViewHolder) convertView.getTag();
        }

        Notification notice = (Notification) getItem(position);

        viewHolder.titleView.setText(notice.title);
        viewHolder.dateView.setText(AppUtils.formatDate(notice.publishedDate));
        // Runs on every bind, including each time a recycled row is filled again while scrolling.
        AppUtils.log("data = " + notice.data + " alert = " + notice.alert);
        viewHolder.alertView.setText(notice.alert);

        return convertView;
    }
}
