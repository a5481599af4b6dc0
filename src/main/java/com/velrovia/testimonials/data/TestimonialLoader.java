/*
 * Reads rows from the "testimonials" table of the cache database and wraps them as Testimonial
 * objects.
 */
package com.velrovia.testimonials.data;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import com.velrovia.bases.database.CacheDatabase;

public class TestimonialLoader extends CacheDatabase {
    String tableName = "testimonials";

    public TestimonialLoader(Context context) {
        super(context);
    }

    public List listForCourse(String courseId) {
        // A null course id switches the query to rows whose highlight equals "1" instead of rows
        // matching a course.
        if (courseId == null) {
            return Testimonial.fromJsonArray(queryRecords(tableName, "highlight", "1", 0, 0));
        }
        return Testimonial.fromJsonArray(queryRecords(tableName, "course_id", courseId, 0, 0));
    }

    public Testimonial findById(String id) {
        JSONObject json = findById(tableName, id);
        // The result is null when no record has the id, so callers must check for null.
        return json != null ? new Testimonial(json) : null;
    }
}
