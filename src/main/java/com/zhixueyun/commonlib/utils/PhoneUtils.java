/*
 * Checks runtime permissions and asks the user only for those not yet granted. True means every
 * listed permission is already held. False means a request is under way, and its outcome arrives
 * later through the activity's permission callback under the given request code; for example, with
 * storage granted and camera not, only CAMERA is requested.
 */
package com.zhixueyun.commonlib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.Arrays;

public class PhoneUtils {

    public static boolean checkSDPermission(Activity activity) {
        return check(activity, 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkCameraPermission(Activity activity) {
        return check(activity, 0, Manifest.permission.CAMERA);
    }

    public static boolean checkPermission(Activity activity, int requestCode) {
        return check(activity, requestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static boolean check(Activity activity, int requestCode, String... permissions) {
        String[] missing = Arrays.stream(permissions)
                .filter(p -> activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED).toArray(String[]::new);
        if (missing.length > 0) {
            activity.requestPermissions(missing, requestCode);
        }
        return missing.length == 0;
    }
}
