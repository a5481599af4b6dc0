/*
 * Keeps a local SQLite cache of server records, one table per entry in TableSchemas.schemas, and
 * hands rows back as JSON. onCreate builds each table from its sample JSON record, and onUpgrade
 * drops and rebuilds them all, so raising the version erases the cache. Records go in through
 * insertRow as all-text values and come out through runQuery, which turns each cursor row into a
 * JSONObject of strings. Each public method opens the database and closes it again before
 * returning, so no connection is held between calls.
 */
package com.velrovia.bases.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrovia.utilities.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**A class to create local(cache) database**/

public class CacheDatabase extends SQLiteOpenHelper
{

    public CacheDatabase(Context context)
    {
        // Version 3 of the "pathshala" file; changing this number makes SQLiteOpenHelper call
        // onUpgrade, which discards every cached row.
        super(context, "pathshala", null, 3);
    }

    /**
     * Every column is read with getString, so an INTEGER id 33 comes back as "33", and a NULL
     * column leaves its key out because JSONObject.put drops null values. An empty cursor gives an
     * empty array, and the cursor is closed either way.
     */
    private JSONArray cursorToJson(Cursor cursor)
    {
        JSONArray array = new JSONArray();
        String columnNames[] = null;
        if (cursor.moveToFirst())
        {
            do {
                JSONObject json = new JSONObject();
                columnNames = cursor.getColumnNames();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    try {
                        json.put(columnNames[i], cursor.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                array.put(json);
            } while(cursor.moveToNext());
        }
        cursor.close();
        return array;
    }

    /**
     * Each value is stored as optString text, so a nested object becomes its JSON string. With
     * allowedKeys null every key is written; otherwise other keys are dropped, e.g.
     * {"id":"5","extra":"x"} with allowed [id, name] inserts only id. Returns the new row id, or
     * -1 when the insert fails, as for a key with no matching column.
     */
    public long insertRow(String tableName, JSONObject dataObj, List allowedKeys)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        Iterator<?> keys = dataObj.keys();
        while (keys.hasNext())
        {
            String key = (String) keys.next();
            String value = dataObj.optString(key);
            if(allowedKeys == null)
                cv.put(key, value);
            else if(allowedKeys.contains(key))
                cv.put(key, value);
        }

        long result = db.insert(tableName, null, cv);
        db.close();
        return result;
    }

    /**
     * Lists the top-level keys of a JSON object, such as a getSchema string, giving a column list
     * usable as insertRow's allowedKeys; returns null when raw does not parse.
     */
    public List parseKeys(String raw)
    {
        try {
            Iterator<?> keys = new JSONObject(raw).keys();
            List keysList = new ArrayList<>();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                keysList.add(key);
            }
            return keysList;
        }catch (Exception e) {
            return null;
        }
    }

    /**
     * where is pasted in as a column name while keyword is bound, and a null keyword becomes the
     * text "null". SQLite reads LIMIT a, b as offset a and count b, so limitStart 20 with limitEnd
     * 10 returns the 21st to 30th rows; limitEnd of 0 or less drops the limit and ignores
     * limitStart.
     */
    public JSONArray queryRecords(String tableName, String where, String keyword, int limitStart, int limitEnd)
    {
        String query = "SELECT * FROM " + tableName;
        String[] args = null;
        if(where != null) {
            query += " WHERE " + where + "=?";
            args = new String[]{String.valueOf(keyword)};
        }
        // Newest first; the INTEGER column type makes inserted text such as "33" sort as a number.
        query += " ORDER BY id DESC";
        if(limitEnd > 0)
            query += " LIMIT " + limitStart + ", " + limitEnd;
        return runQuery(query, args);
    }

    public JSONObject findById(String tableName, String id) {
        JSONArray all = runQuery("SELECT * FROM " + tableName + " WHERE id=?", new String[]{String.valueOf(id)});
        if(all.length() > 0)
            return all.optJSONObject(0);
        return null;
    }

    public void clearAllTables()
    {
        SQLiteDatabase db = getWritableDatabase();
        for (Object key : TableSchemas.schemas.keySet())
        {
            String tableName = (String) key;
            db.delete(tableName, null, null);
        }
        db.close();
    }

    /**
     * Each schema key becomes a column after an added `_id` autoincrement key: "id" as INTEGER,
     * every other key as TEXT, and the sample values are ignored. The slides schema, for example,
     * yields `_id`, `id` INTEGER, and `name` and `image` TEXT. IF NOT EXISTS leaves an existing
     * table as it is, so new keys need a version bump; a schema that fails to parse only prints
     * its error, and that table is not made.
     */
    protected void createTable(SQLiteDatabase db, String tableName, String rawSchema)
    {
        try {
            JSONObject dataObj = new JSONObject(rawSchema);
            String query = "CREATE TABLE IF NOT EXISTS `" + tableName + "`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT";
            Iterator<?> keys = dataObj.keys();
            while (keys.hasNext())
            {
                String key = (String) keys.next();
                if(key.equals("id"))
                    query += ", `" + key + "` INTEGER";
                else
                    query += ", `" + key + "` TEXT";
            }
            query += " )";
            db.execSQL(query);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Drops only the tables named in TableSchemas.schemas; onCreate then rebuilds them empty from
     * the same schemas.
     */
    protected void dropAndRecreateTables(SQLiteDatabase db, HashMap tableSchemas)
    {
        for (Object key : TableSchemas.schemas.keySet())
        {
            String tableName = (String) key;
            db.execSQL("DROP TABLE IF EXISTS " + tableName);
        }
        onCreate(db);
    }

    /**
     * Runs SQL with no bound values, logging the statement and its JSON result through
     * AppUtils.log.
     */
    public JSONArray runQuery(String query)
    {
        JSONArray result;
        AppUtils.log("DBQuery :: sql = " + query);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(query, null);
        result = cursorToJson(c);
        db.close();
        AppUtils.log("DBQuery :: cursor = " + result.toString());
        return result;
    }

    /** Runs a query whose "?" placeholders are bound to the given values. */
    private JSONArray runQuery(String query, String[] args)
    {
        JSONArray result;
        AppUtils.log("DBQuery :: sql = " + query);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(query, args);
        result = cursorToJson(c);
        db.close();
        AppUtils.log("DBQuery :: cursor = " + result.toString());
        return result;
    }

    protected void createTables(SQLiteDatabase db, HashMap tableSchemas)
    {
        for (Object key : TableSchemas.schemas.keySet())
        {
            String tableName = (String) key;
            createTable(db, tableName, (String) tableSchemas.get(tableName));
        }
    }

    public boolean rowExists(String table, String id) {
        boolean exist = false;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * from " + table + " WHERE id=?", new String[]{String.valueOf(id)});
        if(cursor.moveToFirst())
            exist = true;
        cursor.close();
        db.close();
        return exist;
    }

    public JSONArray queryAllOrdered(String tableName) {
        return runQuery("SELECT * FROM " + tableName + " ORDER BY id DESC");
    }

    /**
     * Names missing from TableSchemas.schemas are ignored, so only cache tables can be emptied.
     */
    public void clearTable(String tableName)
    {
        if(TableSchemas.schemas.containsKey(tableName))
        {
            SQLiteDatabase db = getWritableDatabase();
            db.delete(tableName, null, null);
            db.close();
        }
    }


    public String getSchema(String tableName)
    {
        return (String) TableSchemas.schemas.get(tableName);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        createTables(sqLiteDatabase, TableSchemas.schemas);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
    {
        dropAndRecreateTables(sqLiteDatabase, TableSchemas.schemas);
    }

}
