/*
 * Holds one timetable slot's time, subject and teacher, each "" when absent from the JSON.
 */
package com.velrovia.timetable;

import org.json.JSONObject;

public class RoutineSlot {

    public String time, subject, teacher;

    public RoutineSlot(JSONObject json) {
        time = json.optString("time");
        subject = json.optString("subject");
        teacher = json.optString("teacher");
    }
}
