package com.velrovia.notices;

import android.view.View;
import android.widget.AdapterView;

class EventItemClickListener implements AdapterView.OnItemClickListener {
    final EventsFragment fragment;

    EventItemClickListener(EventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.fragment.showEventDialog((com.velrovia.notices.model.EventItem) this.fragment.events.get(i));
    }
}
