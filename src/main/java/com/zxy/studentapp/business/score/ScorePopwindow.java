/*
 * Asks for a whole-star rating out of five in a dialog. On Submit it sends the rating to
 * JavaScript through the plugin stored by SharePlugin.share, with scoreArgs inserted as raw JSON,
 * so four stars with arguments {"id":7} give {"score":4,"args":{"id":7}}.
 */
package com.zxy.studentapp.business.score;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.zxy.studentapp.business.share.Constants;

public class ScorePopwindow {

    public ScorePopwindow(Context context, View anchor, String scoreArgs) {
        RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1);
        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER);
        box.addView(stars);
        new AlertDialog.Builder(context).setView(box).setNegativeButton("Cancel", null)
                .setPositiveButton("Submit", (dialog, which) -> Constants.plugin.sendMessageToJS(
                        "{\"score\":" + (int) stars.getRating() + ",\"args\":" + scoreArgs + "}"))
                .show();
    }
}
