package com.zxy.studentapp.business.share;

import com.cordova.utils.BasePlugin;

/**
 * What the share sheet shows, as JS last sent it, and the Share plugin that answers JS.
 */
public class Constants {

    public static boolean needShare, collected;
    public static String title, text, link, scoreArgs;
    public static BasePlugin plugin;
}
