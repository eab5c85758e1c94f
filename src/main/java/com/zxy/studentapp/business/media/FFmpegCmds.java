/*
 * Re-encodes a video in place with an external ffmpeg process on a background thread, behind a
 * spinner popup. Back on the UI thread it dismisses the spinner, then runs the callback on success
 * or shows a toast on failure.
 */
package com.zxy.studentapp.business.media;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.zxy.studentapp.common.utils.ToastUtils;

import java.io.File;

public class FFmpegCmds {

    public static void transOption(Activity activity, View view, String path, Runnable callback) {
        PopupWindow hint = new PopupWindow(new ProgressBar(activity), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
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
        // The encode writes to a side file, which -y lets it overwrite, so a failed encode leaves
        // the original untouched. Success needs exit status 0 and then the rename over the
        // original path.
        File out = new File(path + ".tmp.mp4");
        try {
            return new ProcessBuilder("ffmpeg", "-y", "-loglevel", "quiet", "-i", path, "-c:v", "libx264", "-crf", "28",
                    "-c:a", "aac", out.getPath()).start().waitFor() == 0 && out.renameTo(new File(path));
        } catch (Exception e) {
            return false;
        }
    }
}
