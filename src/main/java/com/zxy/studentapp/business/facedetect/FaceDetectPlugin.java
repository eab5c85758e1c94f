package com.zxy.studentapp.business.facedetect;

import com.cordova.utils.BasePlugin;

/**
 * Cordova feature FaceDetect: hands its actions to FaceDetectController.
 */
public class FaceDetectPlugin extends BasePlugin {

    @Override
    protected void pluginInitialize() {
        controller = new FaceDetectController(this, cordova);
    }
}
