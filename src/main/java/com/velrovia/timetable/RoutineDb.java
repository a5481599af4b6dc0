/*
 * Looks up timetable routines and courses in the cache database. findRoutine builds its own SQL
 * with quoted, escaped values, while the course lookups read the courses table.
 */
package com.velrovia.timetable;

import android.content.Context;

import com.velrovia.bases.database.CacheDatabase;
import com.velrovia.courses.data.Course;

import java.util.List;

import org.json.JSONArray;

public class RoutineDb extends CacheDatabase {

    /**
     * These are the two routine table names; findRoutine takes either one as its table argument.
     */
    public static String routinesTable = "routines";
    public static String stRoutinesTable = "st_routines";

    public RoutineDb(Context context) {
        super(context);
    }

    public Routine findRoutine(String table, String courseId, String sem) {
        // The table name is inserted as is, so it should be one of the two names above. For
        // example, courseId 5 and sem 2 give WHERE course_id="5" AND sem="2".
        String sql = "SELECT * FROM " + table + " WHERE course_id=\"" + escape(courseId) + "\" AND  sem=\"" + escape(sem) + "\"";
        JSONArray records = runQuery(sql);
        if (records.length() > 0) {
            return new Routine(records.optJSONObject(0));
        }
        // Returns null when no row matches, so callers must check for it.
        return null;
    }

    // Doubles embedded quotes so a value cannot break out of its quoted literal
    private static String escape(String value) {
        // For example, a"b becomes a""b; a null value stays null and is concatenated as the text
        // null.
        return value == null ? null : value.replace("\"", "\"\"");
    }

    public List listCourses() {
        String sql = "SELECT * FROM courses ORDER BY level ASC";
        return Course.parseCourses(runQuery(sql));
    }

    public Course findCourse(String courseId) {
        JSONArray records = queryRecords("courses", "id", courseId, 0, 0);
        if (records.length() > 0) {
            return new Course(records.optJSONObject(0));
        }
        // Unlike CourseDao.findCourse, a miss here returns a divider-style Course with id "0" and
        // an empty name.
        return new Course("");
    }

}
