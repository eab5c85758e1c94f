/*
 * Runs the SDK liveness check on opening and closes at once, showing nothing of its own. On
 * success it returns RESULT_OK with the string under the result extra; a refusal toasts its
 * message and leaves the default cancelled result.
 */
package com.zxy.studentapp.business.facedetect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.zxy.studentapp.common.utils.ToastUtils;

public class FaceLivenessImplActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String result = FaceSDKManager.getInstance().liveness();
            setResult(Constants.RESULT_OK, new Intent().putExtra(Constants.RESULT_INTENT, result));
        } catch (IllegalStateException e) {
            ToastUtils.show(this, e.getMessage());
        }
        finish();
    }
}
