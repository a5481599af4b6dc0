/*
 * Holds one timetable row whose schedule field is a JSON string. parseSchedule turns it into days,
 * one slot list per entry in AppUtils.weekDays, and getDay reads those lists by index.
 */
package com.velrovia.timetable;

import com.velrovia.utilities.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Routine {

    public String id, courseId, sem, section, schedule;
    /**
     * Stays null until parseSchedule runs, so getDay must only be called after it.
     */
    public List days;

    public Routine(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        id = json.optString("id");
        courseId = json.optString("course_id");
        sem = json.optString("sem");
        section = json.optString("section");
        schedule = json.optString("schedule");
    }

    public static List parseSlots(JSONArray jsonArray) {
        List list = new ArrayList();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    list.add(new RoutineSlot(jsonObject));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Out-of-range indexes yield an empty list instead of throwing.
     */
    public List getDay(int index) {
        if (index >= 0 && index < days.size()) {
            return (List) days.get(index);
        }
        return new ArrayList();
    }

    public void parseSchedule() {
        try {
            // Assigned before parsing, so a malformed schedule leaves days empty and getDay then
            // returns empty lists.
            days = new ArrayList();
            JSONObject json = new JSONObject(schedule);
            for (int i = 0; i < AppUtils.weekDays.length; i++) {
                // A weekday key that is missing or not an array gives null here, which parseSlots
                // turns into an empty day, keeping index i aligned with AppUtils.weekDays[i].
                List day = Routine.parseSlots(json.optJSONArray(AppUtils.weekDays[i]));
                days.add(day);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
