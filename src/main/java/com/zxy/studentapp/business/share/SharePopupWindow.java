/*
 * Shows a full-screen share sheet when Constants.needShare is set; otherwise it shows a toast. Its
 * icons pass a numeric channel code to ShareController, open a score popup, or toggle collection.
 * Every click except collect then slides the sheet down and dismisses it after 500 ms.
 * ShareController reports the collection state back through UpdateCallback, which swaps the
 * collect icon on the UI thread.
 */
package com.zxy.studentapp.business.share;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zxy.studentapp.R;
import com.zxy.studentapp.business.score.ScorePopwindow;
import com.zxy.studentapp.common.utils.ToastUtils;

public class SharePopupWindow implements View.OnClickListener, UpdateCallback {

    private RelativeLayout wrapper;
    private PopupWindow popupWindow;
    private Context context;
    private View anchor;
    private ShareController shareController;
    private ImageView iconcollect;

    public SharePopupWindow(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;

        // When this is false, popupWindow, wrapper, shareController and iconcollect all stay null.
        if (Constants.needShare) {
            View content = LayoutInflater.from(context).inflate(R.layout.share_layout, null);

            wrapper = content.findViewById(R.id.wrapper);

            TextView exitBtn = content.findViewById(R.id.exit_btn);

            HorizontalScrollView hsl = content.findViewById(R.id.hscrollView);
            ImageView qqzone = content.findViewById(R.id.icon_qq_zone);

            ImageView weibo = content.findViewById(R.id.icon_webo);

            ImageView wechat = content.findViewById(R.id.icon_wechat);
            ImageView wechatzone = content.findViewById(R.id.icon_wechat_trends);

            ImageView lescore = content.findViewById(R.id.icon_score);
            iconcollect = content.findViewById(R.id.icon_collect);

            exitBtn.setOnClickListener(this);
            weibo.setOnClickListener(this);
            wechat.setOnClickListener(this);
            wechatzone.setOnClickListener(this);

            iconcollect.setOnClickListener(this);
            qqzone.setOnClickListener(this);
            lescore.setOnClickListener(this);

            // MATCH_PARENT in both directions makes the window cover the screen, and the sliding
            // content sits in wrapper.
            popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setTouchable(true);
            // The sheet is shown before the share controller is built, so the collect icon is set
            // right after it appears.
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            // 初始化分享业务
            shareController = new ShareController(context);
            // Registering this object as the callback lets collection changes update the icon
            // later.
            shareController.setUpdateCallback(this);
            // The icon starts from the controller's current collection state.
            updateCollectView(shareController.isCollected());
            Animation enterAnimation = AnimationUtils.loadAnimation(context, R.anim.translate_from_bottom);
            wrapper.startAnimation(enterAnimation);
        } else {
            ToastUtils.show(context, context.getResources().getString(R.string.no_option));
        }

    }

    @Override
    public void onClick(View v) {
        // Each share icon maps to its own code: wechat 17, wechat trends 18, qq zone 19, weibo 20.
        switch (v.getId()) {
            case R.id.exit_btn:
                // The exit button does nothing here and falls through to the shared dismiss below.
                break;
            case R.id.icon_wechat:
                shareController.dispatchShareBusiness(17);
                break;
            case R.id.icon_webo:
                shareController.dispatchShareBusiness(20);
                break;
            case R.id.icon_wechat_trends:
                shareController.dispatchShareBusiness(18);
                break;
            case R.id.icon_qq_zone:
                shareController.dispatchShareBusiness(19);
                break;
            case R.id.icon_collect:
                shareController.dispatchCollectBusiness();
                // Returns early so the sheet stays open; the icon changes later through
                // updateCollectView.
                return;
            case R.id.icon_score:
                // The score popup opens on the same anchor with the string form of
                // Constants.scoreArgs, while this sheet closes.
                new ScorePopwindow(context, anchor, Constants.scoreArgs.toString());
                break;
        }
        // Guards against the case where needShare was false and no window was created.
        if (popupWindow != null) {
            Animation exitAnimation = AnimationUtils.loadAnimation(context, R.anim.translate_to_bottom);
            wrapper.startAnimation(exitAnimation);
            // The 500 ms delay gives the exit animation time to play before the window is
            // dismissed.
            wrapper.postDelayed(() -> {
                popupWindow.dismiss();
            }, 500);
        }
    }

    @Override
    public void updateCollectView(boolean isCollect) {
        // When the context is not an Activity, the icon is never updated.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Posting to the UI thread lets this callback be invoked from any thread.
            activity.runOnUiThread(() -> { // 更新收藏图标
                if (isCollect) {
                    iconcollect.setImageResource(R.drawable.icon_is_collected);
                } else {
                    iconcollect.setImageResource(R.drawable.icon_collect);
                }
            });

        }
    }
}
