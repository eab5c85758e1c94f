package com.zxy.studentapp;

import android.os.Bundle;

import com.zxy.studentapp.business.db.dao.CacheDbHelper;

import org.apache.cordova.CordovaActivity;

/**
 * The app's start: Cordova's activity with the plugins of res/xml/config.xml, loading the web pages.
 */
public class MainActivity extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheDbHelper.init(getApplicationContext());
        loadUrl(launchUrl);
    }
}
