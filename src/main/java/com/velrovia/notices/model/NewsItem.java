/*
 * Holds one news entry read from JSON; "name" fills title and "published_date" fills date, and a
 * null object leaves every field empty.
 */
package com.velrovia.notices.model;

import org.json.JSONObject;

/**
 * POJO class for each news item
 */

public class NewsItem {

    public String id, title, description, date;

    public NewsItem(JSONObject object) {

        if (object == null) object = new JSONObject();

        this.id = object.optString("id");
        this.title = object.optString("name");
        this.description = object.optString("description");
        this.date = object.optString("published_date");

    }

}
