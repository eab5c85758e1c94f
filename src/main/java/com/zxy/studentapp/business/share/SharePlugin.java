/*
 * Handles the share action itself, since controller stays this plugin. It stores the first
 * argument's fields in the shared Constants, where missing keys read as false or empty, registers
 * itself for later messages to JavaScript, and opens the share sheet on the UI thread.
 */
package com.zxy.studentapp.business.share;

import android.app.Activity;

import com.cordova.utils.BasePlugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.json.JSONObject;

public class SharePlugin extends BasePlugin {

    public void share(CordovaInterface cordova, CordovaArgs args, CallbackContext callbackContext) {
        JSONObject content = args.optJSONObject(0);
        Constants.needShare = content.optBoolean("needShare");
        Constants.title = content.optString("title");
        Constants.text = content.optString("text");
        Constants.link = content.optString("url");
        Constants.collected = content.optBoolean("collected");
        // A missing score gives the text null, which is still valid JSON for the score dialog.
        Constants.scoreArgs = String.valueOf(content.opt("score"));
        Constants.plugin = this;
        Activity activity = cordova.getActivity();
        activity.runOnUiThread(() -> new SharePopupWindow(activity, activity.getWindow().getDecorView()));
    }
}
