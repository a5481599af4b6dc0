/*
 * Maps one faculty JSON object to fields. Missing keys become empty strings through optString, and
 * a null object yields an all-empty, part-time record.
 */
package com.velrovia.faculties;

import org.json.JSONObject;

public class Faculty {
    public String facultyId;
    public String name;
    public String designation;
    public String expertise;
    public String qualification;
    public boolean fullTimer;
    public String image;
    public String description;

    public Faculty(JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        facultyId = jsonObject.optString("id");
        name = jsonObject.optString("name");
        designation = jsonObject.optString("designation");
        expertise = jsonObject.optString("expertise");
        qualification = jsonObject.optString("qualification");
        image = jsonObject.optString("image");
        description = jsonObject.optString("description");
        // Only the exact string "1" marks full time; "0", "true" or an absent key all give false.
        fullTimer = jsonObject.optString("is_full_timer").equals("1");
    }
}
