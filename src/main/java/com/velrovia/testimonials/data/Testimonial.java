package com.velrovia.testimonials.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One testimonial read from a JSON record; every field is a string.
 */
public class Testimonial {
    public String achievement;
    public String courseId;
    public String id;
    public String image;
    public String message;
    public String name;
    public String highlight;

    public Testimonial(JSONObject jSONObject) {

        // A null record becomes empty, so every field ends up "".
        if (jSONObject == null)
        {
            jSONObject = new JSONObject();
        }
        // optString yields "" for missing keys, so no field is ever null.
        id = jSONObject.optString("id");
        courseId = jSONObject.optString("course_id");
        name = jSONObject.optString("name");
        image = jSONObject.optString("image");
        message = jSONObject.optString("message");
        highlight = jSONObject.optString("highlight");
        achievement = jSONObject.optString("achievement");
    }

    /**
     * A null array gives an empty list. Entries that fail to read are logged and skipped, so the
     * list can be shorter than the array.
     */
    public static List fromJsonArray(JSONArray jSONArray) {
        List arrayList = new ArrayList();
        if (jSONArray != null) {
            int i = 0;
            while (i < jSONArray.length()) {
                try {
                    arrayList.add(new Testimonial(jSONArray.getJSONObject(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;
            }
        }
        return arrayList;
    }
}
