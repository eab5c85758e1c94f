package com.zxy.studentapp.business.media;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.zxy.studentapp.common.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * Re-encodes a recording with ffmpeg (H.264/AAC, smaller) in place of the file.
 */
public class FFmpegCmds {

    /**
     * Shows a wait hint over the view while ffmpeg runs, then calls back on the UI thread; when ffmpeg
     * fails, a toast says so and there is no callback.
     */
    public static void transOption(Activity activity, View view, String path, Runnable callback) {
        PopupWindow hint = new PopupWindow(new ProgressBar(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hint.showAtLocation(view, Gravity.CENTER, 0, 0);
        new Thread(() -> {
            boolean done = transcode(path);
            activity.runOnUiThread(() -> {
                hint.dismiss();
                if (done) {
                    callback.run();
                } else {
                    ToastUtils.show(activity, "Video transcoding failed");
                }
            });
        }).start();
    }

    private static boolean transcode(String path) {
        File out = new File(path + ".tmp.mp4");
        try {
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "quiet", "-i", path,
                    "-c:v", "libx264", "-preset", "veryfast", "-crf", "28", "-c:a", "aac", "-b:a", "96k", out.getPath()).start();
            return ffmpeg.waitFor() == 0 && out.renameTo(new File(path));
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }
}
