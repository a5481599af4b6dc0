/*
 * Holds one notification row, and parseList turns a JSON array, such as the cache query result,
 * into a list in array order. Keys match field names except published_date, which fills
 * publishedDate.
 */
package com.velrovia.notices.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * POJO class for notifications
 */
public class Notification {

    public String title, alert, type, data, publishedDate;

    /**
     * The object must be non-null; missing keys become empty strings.
     */
    public Notification(JSONObject object) {
        this.title = object.optString("title");
        this.alert = object.optString("alert");
        this.type = object.optString("type");
        this.data = object.optString("data");
        this.publishedDate = object.optString("published_date");
    }

    public static List parseList(JSONArray array){
        List items = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                items.add(new Notification(array.optJSONObject(i)));
            }
        }
        return items;
    }

}
