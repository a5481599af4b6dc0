/*
 * Caches a notice row's title and date views; NoticesAdapter stores it as the row tag.
 */
package com.velrovia.notices;

import android.widget.TextView;

class NoticeViewHolder {
    TextView dateText;
    final NoticesFragment fragment;
    TextView titleText;

    NoticeViewHolder(NoticesFragment owner) {
        this.fragment = owner;
    }
}
