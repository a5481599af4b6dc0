/*
 * Builds admission records from JSON. Each field is read with optString, so a missing key becomes
 * an empty string instead of throwing, and a null object yields a record of empty strings. The
 * static helper turns a whole array into a list of these records.
 */
package com.velrovia.admissions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Admission {
    public String name;
    public String image;
    public String courseId;
    public String startDate;
    public String endDate;
    public String description;

    public Admission(JSONObject json) {
        if (json == null) json = new JSONObject();
        this.name = json.optString("name");
        this.image = json.optString("image");
        this.courseId = json.optString("course_id");
        this.startDate = json.optString("start_date");
        this.endDate = json.optString("end_date");
        this.description = json.optString("description");
    }


    /**
     * Returns a raw List of Admission objects. A null array gives an empty list, never null.
     */
    public static List fromJsonArray(JSONArray jsonArray) {
        List admissions = new ArrayList();
        if (jsonArray == null) {
            return admissions;
        }

        for (int i = 0; i < jsonArray.length(); i ++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                admissions.add(new Admission(jsonObject));
            } catch (Exception es) {
                es.printStackTrace();
            }
        }
        return admissions;
    }
}
