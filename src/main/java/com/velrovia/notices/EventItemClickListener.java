/*
 * Opens the event detail dialog for a tapped row. It looks up the item by position in the
 * fragment's events list, which is the same list the adapter shows.
 */
package com.velrovia.notices;

import android.view.View;
import android.widget.AdapterView;

import com.velrovia.notices.model.EventItem;

class EventItemClickListener implements AdapterView.OnItemClickListener {
    final EventsFragment fragment;

    EventItemClickListener(EventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.showEventDialog((EventItem) this.fragment.events.get(position));
    }
}
