package com.zxy.studentapp.business.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.zxy.studentapp.common.utils.ToastUtils;

/**
 * Shares the content from JS to a network's app, and keeps the collected state.
 */
public class ShareController {

    /**
     * Package and activity for 17 WeChat chat, 18 WeChat moments, 19 QQ zone, 20 Weibo.
     */
    private static final String[][] TARGETS = {
            {"com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"},
            {"com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"},
            {"com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity"},
            {"com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity"}};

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

    public void dispatchShareBusiness(int type) {
        String[] target = TARGETS[type - 17];
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setClassName(target[0], target[1])
                .putExtra(Intent.EXTRA_SUBJECT, Constants.title)
                .putExtra(Intent.EXTRA_TEXT, Constants.title + "\n" + Constants.text + "\n" + Constants.link);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, target[0] + " is not installed");
        }
    }

    /**
     * Turns the collected state over and tells JS and the callback.
     */
    public void dispatchCollectBusiness() {
        Constants.collected = !Constants.collected;
        Constants.plugin.sendMessageToJS("{\"collected\":" + Constants.collected + "}");
        updateCallback.updataCollectView(Constants.collected);
    }
}
