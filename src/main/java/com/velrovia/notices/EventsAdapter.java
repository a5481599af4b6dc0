/*
 * Builds the rows of the event list. A new row_events view gets an EventViewHolder stored as its
 * tag, and a recycled view reuses that holder. Each event's year-month-day date string is split
 * into a Calendar, which supplies the day, month name, year and weekday shown beside the time,
 * title and location.
 */
package com.velrovia.notices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velrovia.notices.model.EventItem;
import com.velrovia.sgcollege.R;
import com.velrovia.utilities.AppUtils;

import java.util.Calendar;
import java.util.List;

class EventsAdapter extends ArrayAdapter {
    final EventsFragment fragment;

    EventsAdapter(EventsFragment fragment, Context context, int resource, List<EventItem> events) {
        super(context, resource, events);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventViewHolder holder;
        View rowView = convertView;
        if (rowView == null) {
            holder = new EventViewHolder(this.fragment);
            rowView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.row_events, null);
            holder.dayText = (TextView) rowView.findViewById(R.id.tv_day);
            holder.yearText = (TextView) rowView.findViewById(R.id.tv_year);
            holder.monthText = (TextView) rowView.findViewById(R.id.tv_month);
            holder.titleText = (TextView) rowView.findViewById(R.id.tv_title);
            holder.locationText = (TextView) rowView.findViewById(R.id.tv_location);
            holder.timeText = (TextView) rowView.findViewById(R.id.tv_time);
            rowView.setTag(holder);
        } else {
            holder = (EventViewHolder) rowView.getTag();
        }
        EventItem item = (EventItem) getItem(position);
        // If the date splits into fewer than three parts, the Calendar keeps the current date, and
        // the row shows that date.
        Calendar cal = Calendar.getInstance();
        String[] ymd = item.date.split("-");
        if (ymd.length > 2) {
            // Calendar months are 0-based, so a month part of "03" becomes 2. A part that is not a
            // number makes parseInt throw NumberFormatException.
            cal.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        }
        holder.dayText.setText(cal.get(Calendar.DAY_OF_MONTH) + "");
        holder.monthText.setText(AppUtils.MONTH_NAMES[cal.get(Calendar.MONTH)]);
        holder.yearText.setText(cal.get(Calendar.YEAR) + "");
        // DAY_OF_WEEK runs from 1 for Sunday to 7, and that value is used as the DAY_NAMES index
        // as it is.
        holder.timeText.setText(AppUtils.DAY_NAMES[cal.get(Calendar.DAY_OF_WEEK)] + ", " + item.time);
        holder.titleText.setText(item.title);
        holder.locationText.setText(item.location);
        return rowView;
    }
}
