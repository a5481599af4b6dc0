/*
 * Maps one testimonial JSON record onto public string fields, and turns a JSON array into a list
 * of such objects.
 */
package com.velrovia.testimonials.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Testimonial {
    public String achievement;
    public String courseId;
    public String id;
    public String image;
    public String message;
    public String name;
    public String highlight;

    public Testimonial(JSONObject json) {

        // A null record is treated as an empty object, so every field is still set. Since
        // optString returns an empty string for a missing key, no field is ever null.
        if (json == null)
        {
            json = new JSONObject();
        }
        id = json.optString("id");
        courseId = json.optString("course_id");
        name = json.optString("name");
        image = json.optString("image");
        message = json.optString("message");
        highlight = json.optString("highlight");
        achievement = json.optString("achievement");
    }

    public static List fromJsonArray(JSONArray array) {
        List testimonials = new ArrayList();
        if (array != null) {
            int i = 0;
            while (i < array.length()) {
                // getJSONObject throws for an element that is not an object. That element is
                // skipped with a stack trace and the loop goes on, so an array of object, number,
                // object yields two testimonials.
                try {
                    testimonials.add(new Testimonial(array.getJSONObject(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;
            }
        }
        return testimonials;
    }
}
