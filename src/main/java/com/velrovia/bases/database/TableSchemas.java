/*
 * Shares one DefaultTableSchemas map of table name to sample JSON record.
 */
package com.velrovia.bases.database;

import java.util.HashMap;

public class TableSchemas {
    public static final HashMap schemas;

    static {
        schemas = new DefaultTableSchemas();
    }
}
