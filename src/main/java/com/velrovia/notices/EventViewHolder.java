/*
 * Per-row cache of the six event text views; EventsAdapter fills it and keeps it as the row's tag.
 */
package com.velrovia.notices;

import android.widget.TextView;

class EventViewHolder {
    TextView dayText;
    final EventsFragment fragment;
    TextView locationText;
    TextView monthText;
    TextView timeText;
    TextView titleText;
    TextView yearText;

    EventViewHolder(EventsFragment owner) {
        this.fragment = owner;
    }
}
