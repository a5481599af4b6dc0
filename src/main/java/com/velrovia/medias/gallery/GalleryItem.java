/*
 * Turns JSON rows into gallery entries. fromJsonArray walks an array and builds one GalleryItem
 * per object, and the constructor copies four string fields with optString, so a missing key
 * becomes an empty string. A null object gives an item whose fields are all empty. An element that
 * getJSONObject rejects is logged and skipped, so the list can be shorter than the array.
 */
package com.velrovia.medias.gallery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryItem {
    public String itemId;
    public String imageUrl;
    public String name;
    public String parentId;

    public GalleryItem(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        this.itemId = json.optString("id");
        this.parentId = json.optString("parent_id");
        this.name = json.optString("name");
        this.imageUrl = json.optString("image");
    }

    public static List<GalleryItem> fromJsonArray(JSONArray rows) {
        List<GalleryItem> items = new ArrayList<>();
        if (rows != null) {
            for (int i = 0; i < rows.length(); i++) {
                try {
                    JSONObject json = rows.getJSONObject(i);
                    items.add(new GalleryItem(json));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return items;
    }
}
