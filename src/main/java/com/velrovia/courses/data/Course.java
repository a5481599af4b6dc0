/*
 * Holds one course record, built either from a JSON row or as a level header for the course list.
 */
package com.velrovia.courses.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Course {

    public String id, name, level, image, slug, description;

    // Divider row showing a level title
    public Course(String level) {
        // The level text goes into name, which the row title shows; id "0" is the marker that
        // CourseAdapter and CourseItemClickListener test for.
        id = "0";
        name = level;
        image = "";
        description = "";
        this.level = "";
        slug = "";
    }


    public Course(JSONObject json) {
        // A null object is treated as empty, so every field becomes "", since optString returns an
        // empty string for missing keys.
        if (json == null) {
            json = new JSONObject();
        }

        id = json.optString("id");
        name = json.optString("name");
        level = json.optString("level");
        image = json.optString("image");
        slug = json.optString("slug");
        description = json.optString("description");
    }

    /**
     * Elements that are not JSON objects are logged and skipped, so the list can be shorter than
     * records; a null array yields an empty list.
     */
    public static List parseCourses(JSONArray records) {
        List list = new ArrayList();
        if (records != null) {
            for (int i = 0; i < records.length(); i++) {
                try {
                    JSONObject jsonObject = records.getJSONObject(i);
                    Course course = new Course(jsonObject);
                    list.add(course);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
}
