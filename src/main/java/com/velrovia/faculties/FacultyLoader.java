/*
 * Resolves faculty ids to Faculty objects by querying the cached "faculties" table one id at a
 * time. The result list follows the order of the ids.
 */
package com.velrovia.faculties;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.velrovia.bases.database.CacheDatabase;

public class FacultyLoader extends CacheDatabase {
    String tableName = "faculties";

    public FacultyLoader(Context context) {
        super(context);
    }

    public List loadByIds(String ids) {
        List faculties = new ArrayList();

        // Ids are not trimmed, so "3, 4" queries "3" and " 4" with its leading space.
        String[] idList = ids.split(",");

        if (idList != null && idList.length > 0) {
            for (String id : idList) {
                // Only the first matching row is used for each id. Ids with no row are dropped,
                // and a repeated id adds the same faculty twice.
                JSONArray facultyJson = queryRecords(tableName, "id", id, 0, 0);
                if (facultyJson.length() > 0) {
                    faculties.add(new Faculty(facultyJson.optJSONObject(0)));
                }

            }
        }

        return faculties;
    }


}
