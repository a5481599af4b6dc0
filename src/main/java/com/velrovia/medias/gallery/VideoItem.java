/*
 * Turns JSON rows into video entries. fromJsonArray builds one VideoItem per array object, reading
 * id, name and the youtubeID key with optString, so a missing key becomes an empty string. A null
 * object gives an item whose fields are all empty, and an element that is not an object is logged
 * and skipped.
 */
package com.velrovia.medias.gallery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoItem {
    public String itemId;
    public String name;
    public String youtubeId;

    public VideoItem(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        this.itemId = json.optString("id");
        this.name = json.optString("name");
        this.youtubeId = json.optString("youtubeID");
    }

    public static List<VideoItem> fromJsonArray(JSONArray rows) {
        List<VideoItem> items = new ArrayList<>();
        if (rows != null) {
            for (int i = 0; i < rows.length(); i++) {
                try {
                    JSONObject json = rows.getJSONObject(i);
                    items.add(new VideoItem(json));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return items;
    }
}
