/*
 * Reads and saves the cache row named global; an unsaved read returns empty.
 */
package com.zxy.studentapp.business.db.dao;

public class GlobalDao {

    public String get() {
        return CacheDbHelper.get("global");
    }

    public void set(String value) {
        CacheDbHelper.set("global", value);
    }
}
