/*
 * Keeps name/value strings in one SQLite table of cache.db through a single helper that init sets,
 * and init must run before get or set. A name holds at most one row: set replaces it, so saving x
 * and then a under global leaves a, and get returns an empty string for a name never saved.
 */
package com.zxy.studentapp.business.db.dao;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDbHelper extends SQLiteOpenHelper {

    private static CacheDbHelper instance;

    private CacheDbHelper(Context context) {
        super(context, "cache.db", null, 1);
    }

    public static void init(Context context) {
        instance = new CacheDbHelper(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cache (name TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    static String get(String name) {
        return DatabaseUtils.stringForQuery(instance.getReadableDatabase(),
                "SELECT ifnull((SELECT value FROM cache WHERE name = ?), '')", new String[]{name});
    }

    static void set(String name, String value) {
        instance.getWritableDatabase().execSQL("INSERT OR REPLACE INTO cache VALUES (?, ?)", new Object[]{name, value});
    }
}
