/*
 * Static share state that SharePlugin.share fills and the sharing and scoring code reads.
 */
package com.zxy.studentapp.business.share;

import com.cordova.utils.BasePlugin;

public class Constants {

    public static boolean needShare, collected;
    public static String title, text, link, scoreArgs;
    public static BasePlugin plugin;
}
