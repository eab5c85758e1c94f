package com.zxy.studentapp.business.share;

import com.cordova.utils.BasePlugin;

import org.json.JSONObject;

/**
 * What the share sheet shows, as JS last sent it, and the Share plugin that answers JS.
 */
public class Constants {

    public static boolean needShare;
    public static String title;
    public static String text;
    public static String link;
    public static boolean collected;
    public static JSONObject scoreArgs;
    public static BasePlugin plugin;
}
