/*
 * Runs a face liveness check on request from JS and sends its outcome back. The constructor resets
 * the shared static action list to one eye action and configures the face SDK with it. register
 * and login both launch FaceLivenessImplActivity for a result once storage and camera permissions
 * pass. onActivityResult then forwards the returned string to JS. Because livenessList is static,
 * constructing another controller clears and refills the list seen by every user of it.
 */
package com.zxy.studentapp.business.facedetect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.cordova.utils.BasePlugin;
import com.zhixueyun.commonlib.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;

public class FaceDetectController {

    /**
     * Static and shared: the SDK config receives this same list object in setFaceConfig.
     */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();

    private BasePlugin cordovaPlugin;

    public FaceDetectController(BasePlugin cordovaPlugin, CordovaInterface cordova) {
        this.cordovaPlugin = cordovaPlugin;
        // Clearing first keeps repeated construction from piling up duplicate Eye entries.
        livenessList.clear();
        livenessList.add(LivenessTypeEnum.Eye);
        setFaceConfig(cordovaPlugin.cordova.getActivity());
    }

    public void register(CordovaInterface cordova, CordovaArgs args, CallbackContext callbackContext) {
        // If either permission check fails, no activity is started and nothing is sent back to JS.
        if (checkPermissions(cordova.getActivity())) {
            Intent intent = new Intent(cordova.getActivity(), FaceLivenessImplActivity.class);
            // Uses Constants.LIVE_REQUEST as the request code; onActivityResult here does not
            // check it, so any result reaching this method is handled.
            cordova.startActivityForResult(cordovaPlugin, intent, Constants.LIVE_REQUEST);
        }
    }


    public void login(CordovaInterface cordova, CordovaArgs args, CallbackContext callbackContext) {
        if (checkPermissions(cordova.getActivity())) {
            Intent intent = new Intent(cordova.getActivity(), FaceLivenessImplActivity.class);
            cordova.startActivityForResult(cordovaPlugin, intent, Constants.LIVE_REQUEST);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful run with a non-null intent produces a message; a cancelled or failed
        // check sends nothing.
        if (resultCode == Constants.RESULT_OK && intent != null) {
            String result = intent.getStringExtra(Constants.RESULT_INTENT);
            cordovaPlugin.sendMessageToJS(result);
        }
    }

    /**
     * 初始化检测的参数
     *
     * @param context
     */
    private void setFaceConfig(Context context) {
        // The SDK is initialized with the license before its config is read, changed and written
        // back.
        FaceSDKManager.getInstance().initialize(context, Constants.licenseID, Constants.licenseFileName);
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(livenessList); // 设置活体动作，通过 LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth, LivenessTypeEnum.HeadUp等方式添加
        // With random order off, the liveness actions run in list order.
        config.setLivenessRandom(false);
        config.setBlurnessValue(0.5f);  // 设置模糊度阈值
        config.setBrightnessValue(40);  // 设置亮度阈值
        config.setCropFaceValue(400);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setOcclusionValue(0.5f);  // 设置遮挡阈值
        config.setCheckFaceQuality(true); // 设置是否进行质量检测
        config.setFaceDecodeNumberOfThreads(2); // 设置多线程

        // The changed config is written back to the SDK so the settings above apply to the next
        // check.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }


    /**
     * 判断权限
     */
    private boolean checkPermissions(Activity activity) {
        // Short-circuit evaluation: the camera check runs only when the storage check passes.
        return PhoneUtils.checkSDPermission(activity)
                && PhoneUtils.checkCameraPermission(activity);
    }

}
