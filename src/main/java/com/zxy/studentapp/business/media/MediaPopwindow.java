/*
 * Shows the media choice sheet at the bottom of rootView and hands the chosen option to the
 * controller; the record video entry appears only when video is enabled.
 */
package com.zxy.studentapp.business.media;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zxy.studentapp.R;

public class MediaPopwindow {

    public MediaPopwindow(Activity activity, View rootView, MediaController controller, boolean videoEnabled, String videoUrl) {
        ViewGroup content = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.media_popwindow, null);
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Only direct children get a listener. A click closes the popup, and a tagged child then
        // passes its tag, parsed as an integer, to handleDispatch; an untagged child only closes
        // the popup.
        for (int i = 0; i < content.getChildCount(); i++) {
            content.getChildAt(i).setOnClickListener(v -> {
                popupWindow.dismiss();
                if (v.getTag() != null) {
                    controller.handleDispatch(Integer.parseInt(v.getTag().toString()));
                }
            });
        }
        content.findViewById(R.id.record_video).setVisibility(videoEnabled ? View.VISIBLE : View.GONE);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
}
