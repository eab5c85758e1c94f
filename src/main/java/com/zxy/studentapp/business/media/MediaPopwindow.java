package com.zxy.studentapp.business.media;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zxy.studentapp.R;

/**
 * Bottom sheet of the media choices; a choice closes it and hands its code to the controller.
 */
public class MediaPopwindow {

    public MediaPopwindow(Activity activity, View rootView, MediaController controller, boolean videoEnabled, String videoUrl) {
        View content = LayoutInflater.from(activity).inflate(R.layout.media_popwindow, null);
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View.OnClickListener choose = v -> {
            popupWindow.dismiss();
            int id = v.getId();
            if (id != R.id.cancel) {
                controller.handleDispatch(id == R.id.take_photo ? 33 : id == R.id.local_pictures ? 32 : 34);
            }
        };
        for (int id : new int[]{R.id.take_photo, R.id.local_pictures, R.id.record_video, R.id.cancel}) {
            content.findViewById(id).setOnClickListener(choose);
        }
        content.findViewById(R.id.record_video).setVisibility(videoEnabled ? View.VISIBLE : View.GONE);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
}
