package com.velrovia.notices;

import android.widget.TextView;

/**
 * Cached views of one notice row, stored as the row's tag.
 */
class ViewHolder {
    final NoticeListFragment fragment;
    TextView titleView, dateView, alertView;

    ViewHolder(NoticeListFragment fragment) {
        this.fragment = fragment;
    }
}
