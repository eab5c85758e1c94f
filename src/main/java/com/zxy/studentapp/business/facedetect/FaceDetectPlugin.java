/*
 * Sends every FaceDetect action to a FaceDetectController created at plugin initialization.
 */
package com.zxy.studentapp.business.facedetect;

import com.cordova.utils.BasePlugin;

public class FaceDetectPlugin extends BasePlugin {

    @Override
    protected void pluginInitialize() {
        controller = new FaceDetectController(this, cordova);
    }
}
