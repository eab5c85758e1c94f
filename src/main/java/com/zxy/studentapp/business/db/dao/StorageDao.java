/*
 * Reads and saves the cache row named storage; an unsaved read returns empty.
 */
package com.zxy.studentapp.business.db.dao;

public class StorageDao {

    public String get() {
        return CacheDbHelper.get("storage");
    }

    public void set(String value) {
        CacheDbHelper.set("storage", value);
    }
}
