/*
 * Reads rows from the "courses" cache table and turns them into Course objects.
 */
package com.velrovia.courses.data;

import android.content.Context;

import com.velrovia.bases.database.CacheDatabase;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseDao extends CacheDatabase {

    String tableName = "courses";

    public CourseDao(Context context) {
        super(context);
    }

    public List getCourseNames() {
        // Only id and name are selected, so the other Course fields come back as "".
        String sql = "SELECT id, name FROM " + tableName + " ORDER BY level ASC";
        return Course.parseCourses(runQuery(sql));
    }

    public List getAllCourses() {
        // Sorting by level keeps each level's courses together, which the divider insertion in
        // CourseListFragment depends on.
        String sql = "SELECT * FROM " + tableName + " ORDER BY level ASC";
        return Course.parseCourses(runQuery(sql));
    }

    public Course findCourse(String courseId) {
        JSONArray records = queryRecords(tableName, "id", courseId, 0, 0);
        // With no match, an all-empty Course is returned rather than null.
        if (records.length() > 0) {
            return new Course(records.optJSONObject(0));
        }
        return new Course(new JSONObject());
    }


}
