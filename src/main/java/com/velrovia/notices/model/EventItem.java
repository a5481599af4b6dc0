/*
 * Builds event objects from JSON: the constructor copies string fields, and fromJsonArray turns an
 * array into a list, skipping entries that are not objects.
 */
package com.velrovia.notices.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * POJO class for each event
 */

public class EventItem {

    public String id, title, description, date, time, type, location, longitude, latitude;

    /**
     * Some keys differ from field names: "name" fills title, "venue" fills location, and "lat" and
     * "long" fill the coordinates. A null object is swapped for an empty one, so every field
     * becomes an empty string.
     */
    public EventItem(JSONObject object) {

        if(object==null) object = new JSONObject();

        this.id = object.optString("id");
        this.title = object.optString("name");
        this.description = object.optString("description");
        this.date = object.optString("date");
        this.location = object.optString("venue");
        this.time = object.optString("time");
        this.latitude = object.optString("lat");
        this.longitude = object.optString("long");
        this.type = object.optString("type");
    }

    /**
     * Example: an array of object, 5, object gives two items, because getJSONObject throws for 5
     * and that entry is only logged. A null array gives an empty list.
     */
    public static List fromJsonArray(JSONArray array) {
        List items = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject object = array.getJSONObject(i);
                    items.add(new EventItem(object));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return items;
    }

}
