package com.zxy.studentapp;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaBridge;
import org.apache.cordova.CordovaWebView;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Starts MainActivity and calls its plugins as the web's cordova.js does, through Cordova's bridge.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ActivityController<MainActivity> app;
    protected MainActivity activity;
    private CordovaBridge bridge;
    private String secret;

    protected void start() throws Exception {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        Field appView = CordovaActivity.class.getDeclaredField("appView");
        appView.setAccessible(true);
        Object engine = ((CordovaWebView) appView.get(activity)).getEngine();
        Field bridgeField = engine.getClass().getDeclaredField("bridge");
        bridgeField.setAccessible(true);
        bridge = (CordovaBridge) bridgeField.get(engine);
        secret = bridge.promptOnJsPrompt("file:///android_asset/www/index.html", "", "gap_init:0");
    }

    /** Runs an action and answers what it queued for JS at once. */
    protected String exec(String feature, String action, String args) {
        return bridge.promptOnJsPrompt("", args, "gap:[" + secret + ",\"" + feature + "\",\"" + action + "\",\"cb\"]");
    }

    /** Waits up to 20 s, running the UI thread, until what was queued for JS later holds all the parts. */
    protected String poll(String... parts) throws InterruptedException {
        String answers = "";
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            answers += bridge.promptOnJsPrompt("", "", "gap_poll:" + secret);
            if (answers.contains(parts[parts.length - 1]) && java.util.Arrays.stream(parts).allMatch(answers::contains)) {
                break;
            }
            Thread.sleep(100);
        }
        for (String part : parts) {
            assertTrue(answers, answers.contains(part));
        }
        return answers;
    }
}
