package com.velrovia.notices;

import android.widget.TextView;

/**
 * Cached views of one notification row, stored as the row's tag.
 */
class NotificationViewHolder {
    final NoticeListFragment fragment;
    TextView titleView, dateView, alertView;

    NotificationViewHolder(NoticeListFragment fragment) {
        this.fragment = fragment;
    }
}
