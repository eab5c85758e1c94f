package com.cordova.utils;

import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;

import java.lang.reflect.Method;

/**
 * Hands each JS action to the controller method of that name; answers go to the CallbackContext of
 * the latest call, kept open so later answers can follow.
 */
public class BasePlugin extends CordovaPlugin {

    protected Object controller = this;

    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) {
        Method method;
        try {
            method = controller.getClass().getMethod(action, CordovaInterface.class, CordovaArgs.class, CallbackContext.class);
        } catch (NoSuchMethodException e) {
            return false;
        }
        this.callbackContext = callbackContext;
        invoke(method, cordova, args, callbackContext);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            invoke(controller.getClass().getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class), requestCode, resultCode, intent);
        } catch (NoSuchMethodException e) {
            // this controller starts no activity
        }
    }

    private void invoke(Method method, Object... args) {
        try {
            method.invoke(controller, args);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    public void sendMessageToJS(String message) {
        PluginResult result = new PluginResult(PluginResult.Status.OK, message);
        result.setKeepCallback(true);
        callbackContext.sendPluginResult(result);
    }
}
