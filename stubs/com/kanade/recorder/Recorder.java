/*
 * Stand-in for the video recorder library com.kanade.recorder, which no registry serves. Recording needs
 * the camera device, so this activity records nothing and ends cancelled.
 */
package com.kanade.recorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Recorder extends Activity {

    public static Intent newIntent(Context context, String filePath) {
        return new Intent(context, Recorder.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
