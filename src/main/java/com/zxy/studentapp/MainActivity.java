/*
 * Opens the cache database before loading the Cordova page, so cache calls from the page find it
 * ready.
 */
package com.zxy.studentapp;

import android.os.Bundle;

import com.zxy.studentapp.business.db.dao.CacheDbHelper;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheDbHelper.init(getApplicationContext());
        loadUrl(launchUrl);
    }
}
