package com.zhixueyun.commonlib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission checks: true when granted; else the missing permissions are asked for and the answer is false.
 */
public class PhoneUtils {

    public static boolean checkSDPermission(Activity activity) {
        return checkPermission(activity, 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkCameraPermission(Activity activity) {
        return checkPermission(activity, 0, Manifest.permission.CAMERA);
    }

    public static boolean checkPermission(Activity activity, int requestCode) {
        return checkPermission(activity, requestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static boolean checkPermission(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
        return missing.isEmpty();
    }
}
