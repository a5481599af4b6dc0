/*
 * Renders each RoutineSlot of one day as a list row showing its time, teacher and subject.
 */
package com.velrovia.routine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velrovia.timetable.RoutineSlot;
import com.velrovia.sgcollege.R;

import java.util.List;

class SubroutineAdapter extends ArrayAdapter {
    final SubroutineFragment fragment;

    SubroutineAdapter(SubroutineFragment subroutineFragment, Context context, int resource, List slots) {
        super(context, resource, slots);
        fragment = subroutineFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubroutineViewHolder holder;

        // Each row is inflated once and then reused: the holder with its three text views rides on
        // the view's tag, so a recycled row skips the view lookups.
        if (convertView == null) {
            holder = new SubroutineViewHolder(fragment);

            // Inflated with no parent, so the layout parameters of the row's root element are not
            // applied.
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.row_subroutine, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.teacherView = (TextView) convertView.findViewById(R.id.tv_teacher);
            holder.subjectView = (TextView) convertView.findViewById(R.id.tv_subject);

            convertView.setTag(holder);
        } else {
            holder = (SubroutineViewHolder) convertView.getTag();
        }

        RoutineSlot slot = (RoutineSlot) getItem(position);

        holder.timeView.setText(slot.time);
        holder.teacherView.setText(slot.teacher);
        // An empty subject marks a slot with no class, shown as "Break".
        holder.subjectView.setText(slot.subject.isEmpty() ? "Break" : slot.subject);

        return convertView;
    }
}
