package com.velrovia.notices.model;

import org.json.JSONObject;

/**
 * POJO class for each news item
 */

public class NewsItem {

    public String id, name, description, publishedDate;

    public NewsItem(JSONObject object) {

        // null is treated as an empty object, and missing keys become empty strings.
        if (object == null) object = new JSONObject();

        this.id = object.optString("id");
        this.name = object.optString("name");
        this.description = object.optString("description");
        this.publishedDate = object.optString("published_date");

    }

}
