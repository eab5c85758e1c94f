/*
 * Carries out the share sheet's actions. Sharing sends the stored title, text and link as plain
 * text to one fixed app activity; collecting toggles the shared collected flag and reports it to
 * JavaScript and to the view's callback.
 */
package com.zxy.studentapp.business.share;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zxy.studentapp.common.utils.ToastUtils;

public class ShareController {

    private static final String[] TARGETS = {"com.tencent.mm/.ui.tools.ShareImgUI",
            "com.tencent.mm/.ui.tools.ShareToTimeLineUI",
            "com.qzone/com.qzonex.module.operation.ui.QZonePublishMoodActivity",
            "com.sina.weibo/.composerinde.ComposerDispatchActivity"};

    private final Context context;

    private UpdateCallback updateCallback;

    public ShareController(Context context) {
        this.context = context;
    }

    public void setUpdateCallback(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    public boolean isCollected() {
        return Constants.collected;
    }

    /**
     * Types 17 to 20 index TARGETS by type minus 17, so 17 is the first entry and 20 the last; a
     * leading dot in a class name is expanded with the package name.
     */
    public void dispatchShareBusiness(int type) {
        ComponentName target = ComponentName.unflattenFromString(TARGETS[type - 17]);
        try {
            context.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").setComponent(target)
                    .putExtra(Intent.EXTRA_TEXT, Constants.title + "\n" + Constants.text + "\n" + Constants.link));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "App not installed");
        }
    }

    /**
     * setUpdateCallback must have run before this.
     */
    public void dispatchCollectBusiness() {
        Constants.collected = !Constants.collected;
        Constants.plugin.sendMessageToJS("{\"collected\":" + Constants.collected + "}");
        updateCallback.updateCollectView(Constants.collected);
    }
}
