/*
 * Holds one sample JSON record per cached table, keyed by table name, and TableSchemas exposes it
 * as the shared schema map. CacheDatabase.createTable turns each record's keys into columns, "id"
 * as INTEGER and the rest as TEXT, and ignores the values, so an empty string declares a column as
 * well as a filled one does. A key added here reaches only newly created tables, since CREATE
 * TABLE IF NOT EXISTS keeps existing ones until a version bump rebuilds them. Every record has an
 * "id" key, which the id lookups and ORDER BY id queries in CacheDatabase rely on.
 */
package com.velrovia.bases.database;

import java.util.HashMap;

/**Sample record per cached table; the keys of each record become the table's columns**/

final class DefaultTableSchemas extends HashMap {
    /**
     * Fills the map at construction, so the single TableSchemas instance is complete before any
     * table is built.
     */
    DefaultTableSchemas()
    {
        // Gives slides `_id`, an INTEGER `id`, and TEXT `name` and `image`; none of the sample
        // values reach the database.
        put("slides", "{\n" +
                "  \t\t\"id\": \"33\",\n" +
                "        \"name\": \"\",\n" +
                "        \"image\": \"\"\n" +
                "    }");
        // Seventeen keys give the college table 18 columns counting `_id`; every value, even a
        // list of phone numbers, is stored as one TEXT string.
        put("college", "{\n" +
                "  \"id\": \"2\",\n" +
                "  \"name\": \"Example College\",\n" +
                "  \"address\": \"Example College\",\n" +
                "  \"about\": \"<p>Example College</p>\\r\\n\",\n" +
                "  \"phone\": \"+977010000000,9800000000\",\n" +
                "  \"email\": \"info@school.example\",\n" +
                "  \"website\": \"http://school.example\",\n" +
                "  \"fax\": \"\",\n" +
                "  \"fb\": \"sampleschool\",\n" +
                "  \"twitter\": \"sampleschool\",\n" +
                "  \"gplus\": \"sampleschool\",\n" +
                "  \"youtube\": \"sampleschool\",\n" +
                "  \"lat\": \"\",\n" +
                "  \"long\": \"\",\n" +
                "  \"faq\": \"\",\n" +
                "  \"life_in_college\": \"\",\n" +
                "  \"about_pathshala\": \"\"\n" +
                "}");
        // Courses gets six TEXT columns besides the INTEGER id.
        put("courses", "{\n" +
                "    \"id\": \"12\",\n" +
                "    \"name\": \"New Course\",\n" +
                "    \"level\": \"SLC\",\n" +
                "    \"slug\": \"SLC\",\n" +
                "    \"description\": \"<p>New Course</p>\\r\\n\",\n" +
                "    \"image\": \"http://school.example/uploads/\"\n" +
                "  }");
        // notices and st_notices carry the same eight keys, so their tables have identical
        // columns, with fav and seen held as TEXT.
        put("notices", "{\n" +
                "        \"id\": \"\",\n" +
                "        \"name\": \"\",\n" +
                "        \"description\": \"\",\n" +
                "        \"link\": \"\",\n" +
                "        \"type\": \"\",\n" +
                "        \"published_date\": \"\",\n" +
                "        \"fav\": \"\",\n" +
                "        \"seen\":\"\"\n" +
                "    }");
        // Only the five key names matter here; the sample values are never stored.
        put("news", "{\n" +
                "  \t\t\"id\": \"\",\n" +
                "        \"name\": \"\",\n" +
                "        \"description\": \"\",\n" +
                "        \"type\": \"\",\n" +
                "        \"published_date\": \"2071-12-17\"\n" +
                "    }");
        put("events", "{\n" +
                "    \"id\": \"5\",\n" +
                "    \"name\": \"Interview on the Entrepreneurship development\",\n" +
                "    \"description\": \"<p>keta ho bholi interview huncha hai...ready bhayera basa.</p>\\r\\n\",\n" +
                "    \"date\": \"2072-05-28\",\n" +
                "    \"venue\": \"Example Venue\",\n" +
                "    \"time\": \"8:00 Am\",\n" +
                "    \"lat\": \"\",\n" +
                "    \"long\": \"\",\n" +
                "    \"type\": \"Holiday\"\n" +
                "  }");
        // admissions and testimonials both hold course_id as a TEXT column, unlike the INTEGER id.
        put("admissions", "{\n" +
                "    \"id\": \"1\",\n" +
                "    \"name\": \"SUmmer Admission\",\n" +
                "    \"image\": \"1\",\n" +
                "    \"course_id\": \"1\",\n" +
                "    \"start_date\": \"1\",\n" +
                "    \"end_date\": \"1\",\n" +
                "    \"description\": \"<p>This is summer admission</p>\\r\\n\"\n" +
                "  }");
        put("testimonials", "{\n" +
                "    \"id\": \"1\",\n" +
                "    \"name\": \"Jane Doe\",\n" +
                "    \"message\": \"<p>This is good college.</p>\\r\\n\",\n" +
                "    \"course_id\": \"0\",\n" +
                "    \"highlight\": \"0\",\n" +
                "    \"achievement\": \"0\",\n" +
                "    \"image\": \"http://school.example/uploads/\"\n" +
                "  }");
        // downloads and st_downloads share the same six keys, so their tables have matching
        // columns.
        put("downloads", "{\n" +
                "    \"id\": \"1\",\n" +
                "    \"name\": \"Brochure\",\n" +
                "    \"category\": \"Brochure\",\n" +
                "    \"source\": \"Brochure\",\n" +
                "    \"type\": \"http://school.example/uploads/application/pdf\",\n" +
                "    \"file\": \"55ba055dd009e.pdf\"\n" +
                "  }");
        // parent_id becomes a TEXT column; only the key named exactly "id" gets INTEGER.
        put("photos", "{\n" +
                "    \"id\": \"11\",\n" +
                "    \"parent_id\": \"8\",\n" +
                "    \"name\": \"2nd image\",\n" +
                "    \"image\": \"http://school.example/uploads/55bcf7cdb424d.jpg\"\n" +
                "  }");
        // Three keys give the videos table id, name and youtubeID columns.
        put("videos", "{\n" +
                "    \"id\": \"2\",\n" +
                "    \"name\": \"mBillionth Award 2015 Intro\",\n" +
                "    \"youtubeID\": \"bJtgATqhs0U\"\n" +
                "  }");
        // Eight keys give faculties eight columns besides `_id`.
        put("faculties", "{\n" +
                "    \"id\": \"8\",\n" +
                "    \"name\": \"John Doe\",\n" +
                "    \"designation\": \"Vice Prinicipal\",\n" +
                "    \"expertise\": \"Classical Music\",\n" +
                "    \"qualification\": \"Singer\",\n" +
                "    \"is_full_timer\": \"Singer\",\n" +
                "    \"description\": \"Singer\",\n" +
                "    \"image\": \"http://school.example/uploads/55da149adc1bb.jpg\"\n" +
                "  }");
        put("departments", "{\n" +
                "    \"id\": \"12\",\n" +
                "    \"name\": \"New Course\",\n" +
                "    \"description\": \"<p>New Course</p>\\r\\n\",\n" +
                "    \"faculties\": \"<p>New Course</p>\\r\\n\",\n" +
                "    \"image\": \"http://school.example/uploads/\"\n" +
                "  }");
        // routines and st_routines share the same five keys: id, course_id, sem, section and
        // schedule.
        put("routines", "{\n" +
                "    \"id\": \"1\",\n" +
                "    \"course_id\": \"Brochure\",\n" +
                "    \"sem\": \"Brochure\",\n" +
                "    \"section\": \"Brochure\",\n" +
                "    \"schedule\": \"\"\n" +
                "  }");
        put("st_routines", "{\n" +
                "    \"id\": \"1\",\n" +
                "    \"course_id\": \"Brochure\",\n" +
                "    \"sem\": \"Brochure\",\n" +
                "    \"section\": \"Brochure\",\n" +
                "    \"schedule\": \"\"\n" +
                "  }");
        put("st_downloads", "{\n" +
                "    \"id\": \"1\",\n" +
                "    \"name\": \"Brochure\",\n" +
                "    \"category\": \"Brochure\",\n" +
                "    \"source\": \"Brochure\",\n" +
                "    \"type\": \"http://school.example/uploads/application/pdf\",\n" +
                "    \"file\": \"55ba055dd009e.pdf\"\n" +
                "  }");
        put("st_notices", "{\n" +
                "        \"id\": \"\",\n" +
                "        \"name\": \"\",\n" +
                "        \"description\": \"\",\n" +
                "        \"link\": \"\",\n" +
                "        \"type\": \"\",\n" +
                "        \"published_date\": \"\",\n" +
                "        \"fav\": \"\",\n" +
                "        \"seen\":\"\"\n" +
                "    }");
        // st_notifo has its own eight keys, with title, alert and data in place of the notice
        // fields; every one except id becomes a TEXT column.
        put("st_notifo", "{\n" +
                "        \"id\": \"\",\n" +
                "        \"title\": \"\",\n" +
                "        \"alert\": \"\",\n" +
                "        \"type\": \"\",\n" +
                "        \"data\": \"\",\n" +
                "        \"published_date\": \"\",\n" +
                "        \"fav\": \"\",\n" +
                "        \"seen\":\"\"\n" +
                "    }");
    }
}
