/*
 * Models a department as five string fields read from a JSON object, and turns a JSON array into a
 * list of these models. Keys that are missing become empty strings through optString. An array
 * entry that can't be read as an object is skipped with a logged stack trace, and the rest of the
 * list is still built.
 */
package com.velrovia.departments;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Department
{
    public String id, name, image, description, faculties;

    public Department(JSONObject data)
    {
        // A null object yields a department with every field empty.
        if (data == null) data = new JSONObject();
        id = data.optString("id");
        name = data.optString("name");
        image = data.optString("image");
        description = data.optString("description");
        faculties = data.optString("faculties");
    }

    public static List parseList(JSONArray data)
    {
        List list = new ArrayList();
        if (data != null)
        {
            for (int i = 0; i < data.length(); i++)
            {
                try
                {
                    list.add(new Department(data.getJSONObject(i)));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
}
