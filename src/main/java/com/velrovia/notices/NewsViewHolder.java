/*
 * Caches a news row's title and date views; NewsAdapter keeps it as the row tag.
 */
package com.velrovia.notices;

import android.widget.TextView;

class NewsViewHolder {
    TextView dateText;
    final NewsFragment fragment;
    TextView titleText;

    NewsViewHolder(NewsFragment owner) {
        this.fragment = owner;
    }
}
