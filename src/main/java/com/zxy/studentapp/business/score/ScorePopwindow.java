package com.zxy.studentapp.business.score;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.zxy.studentapp.business.share.Constants;

/**
 * Score popup, shown on construction: stars, submit and cancel. Submit sends the score with the score
 * arguments to JS.
 */
public class ScorePopwindow {

    public ScorePopwindow(Context context, View anchor, String scoreArgs) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1);
        layout.addView(stars, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button submit = new Button(context);
        submit.setText("Submit");
        submit.setOnClickListener(v -> {
            Constants.plugin.sendMessageToJS("{\"score\":" + (int) stars.getRating() + ",\"args\":" + scoreArgs + "}");
            popupWindow.dismiss();
        });
        layout.addView(submit);
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> popupWindow.dismiss());
        layout.addView(cancel);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
