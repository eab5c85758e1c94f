/*
 * Sends every Media action to a MediaController created at plugin initialization.
 */
package com.zxy.studentapp.business.media;

import com.cordova.utils.BasePlugin;

public class MediaPlugin extends BasePlugin {

    @Override
    protected void pluginInitialize() {
        controller = new MediaController(this, cordova);
    }
}
