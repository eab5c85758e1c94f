/*
 * Stand-in for the recorder com.kanade.recorder, which no registry serves: a camera device, so it ends cancelled.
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
