/*
 * Routes Cordova calls by reflection to a method named after the action on controller, which stays
 * the plugin itself unless a subclass swaps it in pluginInitialize; activity results go to the
 * controller's onActivityResult the same way. execute keeps the latest callback so that
 * sendMessageToJS can push more results to it.
 */
package com.cordova.utils;

import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;

public class BasePlugin extends CordovaPlugin {

    protected Object controller = this;

    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
        return call(action, new Class<?>[]{CordovaInterface.class, CordovaArgs.class, CallbackContext.class}, cordova, args, callbackContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        call("onActivityResult", new Class<?>[]{int.class, int.class, Intent.class}, requestCode, resultCode, intent);
    }

    /**
     * Only methods declared on the controller's own class are found, not inherited ones; when none
     * matches, execute returns false and Cordova reports the action as unknown.
     */
    private boolean call(String name, Class<?>[] types, Object... args) {
        try {
            controller.getClass().getDeclaredMethod(name, types).invoke(controller, args);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    public void sendMessageToJS(String message) {
        PluginResult result = new PluginResult(PluginResult.Status.OK, message);
        // Keeping the callback open lets one JavaScript call receive several messages.
        result.setKeepCallback(true);
        callbackContext.sendPluginResult(result);
    }
}
