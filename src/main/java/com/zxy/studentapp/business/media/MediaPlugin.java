package com.zxy.studentapp.business.media;

import com.cordova.utils.BasePlugin;

/**
 * Cordova feature Media: hands its actions to MediaController.
 */
public class MediaPlugin extends BasePlugin {

    @Override
    protected void pluginInitialize() {
        controller = new MediaController(this, cordova);
    }
}
