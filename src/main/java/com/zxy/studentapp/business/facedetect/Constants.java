/*
 * Shared values of the face check: the liveness screen's request code and result extra, plus the
 * licence ID from the build config and the licence file name.
 */
package com.zxy.studentapp.business.facedetect;

import android.app.Activity;

import com.zxy.studentapp.BuildConfig;

public class Constants {

    public static final int LIVE_REQUEST = 100;
    public static final int RESULT_OK = Activity.RESULT_OK;
    public static final String RESULT_INTENT = "result";
    public static final String licenseID = BuildConfig.FACEID;
    public static final String licenseFileName = "idl-license.face-android";
}
