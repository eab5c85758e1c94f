/*
 * Stand-in for Baidu's face SDK, which no registry serves: a device-bound, licensed SDK. It keeps the
 * config it is given; its licence check stays in force and always refuses, as the app holds no licence.
 */
package com.baidu.idl.face.platform;

import android.content.Context;

public class FaceSDKManager {

    private static final FaceSDKManager instance = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    private String licenseID;

    public static FaceSDKManager getInstance() {
        return instance;
    }

    public void initialize(Context context, String licenseID, String licenseFileName) {
        this.licenseID = licenseID;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    /**
     * Runs the config's liveness actions and answers their result; refused without a valid licence.
     */
    public String liveness() {
        throw new IllegalStateException("Face licence refused: '" + licenseID + "'");
    }
}
