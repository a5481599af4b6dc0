/*
 * Holds notice entries parsed from JSON, singly through the constructor or as a list through
 * fromJsonArray. The key "name" fills title and "published_date" fills date; a null object leaves
 * every field empty.
 */
package com.velrovia.notices.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * POJO class for each notice
 */

public class NoticeItem {

    public String id, title, description, date;

    public NoticeItem(JSONObject object) {

        if (object == null) object = new JSONObject();
        this.id = object.optString("id");
        this.title = object.optString("name");
        this.description = object.optString("description");
        this.date = object.optString("published_date");
    }

    /**
     * Entries that are not JSON objects are skipped after printing the stack trace; a null array
     * yields an empty list.
     */
    public static List fromJsonArray(JSONArray array) {
        List items = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject object = array.getJSONObject(i);
                    items.add(new NoticeItem(object));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return items;
    }
}
