package com.zxy.studentapp.business.db.dao;

/**
 * The local_storage cache value, kept apart from the global one.
 */
public class StorageDao {

    public String get() {
        return CacheDbHelper.get("storage");
    }

    public void set(String value) {
        CacheDbHelper.set("storage", value);
    }
}
