/*
 * Reads gallery rows from the cached photos table and turns them into GalleryItem lists, highest
 * id first. loadRoot picks rows whose parent_id is "-1", and loadChildren picks the rows under a
 * given parent id.
 */
package com.velrovia.medias.gallery;

import android.content.Context;

import com.velrovia.bases.database.CacheDatabase;

import java.util.List;

public class PhotoRepository extends CacheDatabase {
    String table = "photos";

    public PhotoRepository(Context context) {
        super(context);
    }

    public List loadRoot() {
        return GalleryItem.fromJsonArray(runQuery("SELECT * FROM " + this.table + " WHERE parent_id = \"-1\" ORDER BY id DESC"));
    }

    public List loadChildren(String parentId) {
        // Double any quote so the id cannot end the quoted value early
        String quotedId = String.valueOf(parentId).replace("\"", "\"\"");
        return GalleryItem.fromJsonArray(runQuery("SELECT * FROM " + this.table + " WHERE parent_id = \"" + quotedId + "\" ORDER BY id DESC"));
    }
}
