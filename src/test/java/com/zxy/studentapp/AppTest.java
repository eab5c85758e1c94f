package com.zxy.studentapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.apache.cordova.CordovaBridge;
import org.apache.cordova.CordovaWebView;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * Starts MainActivity and calls its plugins as the web's cordova.js does, through Cordova's bridge.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ActivityController<MainActivity> app;
    protected MainActivity activity;
    private CordovaBridge bridge;
    private String secret;

    protected void start() {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        CordovaWebView view = ReflectionHelpers.getField(activity, "appView");
        bridge = ReflectionHelpers.getField(view.getEngine(), "bridge");
        secret = bridge.promptOnJsPrompt("file:///android_asset/www/index.html", "", "gap_init:0");
    }

    /** Runs an action and answers what it queued for JS at once. */
    protected String exec(String feature, String action, String args) {
        return bridge.promptOnJsPrompt("", args, "gap:[" + secret + ",\"" + feature + "\",\"" + action + "\",\"cb\"]");
    }

    /** Runs the UI thread and gathers what is queued for JS until it holds all the parts, for 20 s at most. */
    protected String poll(String... parts) throws InterruptedException {
        String answers = "";
        for (int i = 0; i < 200 && !Arrays.stream(parts).allMatch(answers::contains); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            answers += bridge.promptOnJsPrompt("", "", "gap_poll:" + secret);
        }
        for (String part : parts) {
            assertTrue(answers, answers.contains(part));
        }
        return answers;
    }
}
