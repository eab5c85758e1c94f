package com.zxy.studentapp.business.media;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.zxy.studentapp.common.utils.ToastUtils;

import java.io.File;

public class FFmpegCmds {

    /**
     * Shows a wait hint while ffmpeg re-encodes the file to a smaller H.264/AAC one in its place, then
     * calls back on the UI thread; when ffmpeg fails, a toast says so instead.
     */
    public static void transOption(Activity activity, View view, String path, Runnable callback) {
        PopupWindow hint = new PopupWindow(new ProgressBar(activity), -2, -2);
        hint.showAtLocation(view, Gravity.CENTER, 0, 0);
        new Thread(() -> {
            File out = new File(path + ".tmp.mp4");
            boolean done;
            try {
                done = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "quiet", "-i", path, "-c:v", "libx264",
                        "-crf", "28", "-c:a", "aac", "-b:a", "96k", out.getPath()).start().waitFor() == 0
                        && out.renameTo(new File(path));
            } catch (Exception e) {
                done = false;
            }
            boolean transcoded = done;
            activity.runOnUiThread(() -> {
                hint.dismiss();
                if (transcoded) {
                    callback.run();
                } else {
                    ToastUtils.show(activity, "Video transcoding failed");
                }
            });
        }).start();
    }
}
