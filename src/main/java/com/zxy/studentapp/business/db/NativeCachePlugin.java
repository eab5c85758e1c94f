/*
 * Sends every NativeCache action to a NativeCacheController created at plugin initialization.
 */
package com.zxy.studentapp.business.db;

import com.cordova.utils.BasePlugin;

public class NativeCachePlugin extends BasePlugin {

    @Override
    protected void pluginInitialize() {
        controller = new NativeCacheController(this, cordova);
    }
}
