/*
 * Lets JS pick, shoot or record media and upload it. initUi reads photo and video settings from
 * the arguments, shows a MediaPopwindow and builds the image and video uploaders on the UI thread.
 * handleDispatch maps a type code to a picker, camera or recorder launch with its own request
 * code. onActivityResult uses that code to route the returned files to the uploaders. initUi must
 * have run before any result arrives, because the uploaders it creates are used there. sendMsgToJs
 * relays messages to JS through the plugin.
 */
package com.zxy.studentapp.business.media;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cordova.utils.BasePlugin;
import com.kanade.recorder.Recorder;
import com.kanade.recorder.RecorderResult;
import com.kanade.recorder.Utils.DeleteBusiness;
import com.yongchun.library.utils.CropUtil;
import com.yongchun.library.view.ImageSelectorActivity;
import com.zhixueyun.commonlib.utils.PhoneUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.json.JSONObject;

public class MediaController {

    private BasePlugin cordovaPlugin;

    private CordovaInterface cordovaInterface;

    private ImgUploader imgUploader;

    private VideoUploader videoUploader;

    private String videoUrl;

    /**
     * Photo limit passed to the picker; initUi overwrites it, and it becomes 0 when no photo entry
     * is given.
     */
    private int pic_num = 1;


    public MediaController(BasePlugin cordovaPlugin, CordovaInterface cordova) {
        this.cordovaPlugin = cordovaPlugin;
        this.cordovaInterface = cordova;
    }

    /**
     * 初始化ui界面
     */
    public void initUi(CordovaInterface cordova, CordovaArgs args, CallbackContext callbackContext) {
        // The body runs later on the UI thread, so the fields it sets are not yet filled when
        // initUi returns.
        cordova.getActivity().runOnUiThread(() -> {

            String imgUrl = "";
            String videoUrl = "";
            int photoNum = 0;
            int videoNum = 0;

            // Entries of other types are ignored, and a later entry of the same type overwrites an
            // earlier one.
            for (int i = 0; i < args.getLength(); i++) {
                JSONObject obj = args.optJSONObject(i);
                String key = obj.optString("type");
                if ("photo".equals(key)) {
                    photoNum = obj.optInt("num");
                    imgUrl = obj.optString("url");
                } else if ("video".equals(key)) {
                    videoNum = obj.optInt("num");
                    videoUrl = obj.optString("url");
                }
            }

            pic_num = photoNum;

            Activity mainActivity = cordova.getActivity();
            View rootView = cordova.getActivity().getWindow().getDecorView();

            // Video options are enabled only when the video entry has a nonzero num.
            new MediaPopwindow(mainActivity, rootView, this, videoNum != 0, videoUrl);

            imgUploader = new ImgUploader(cordova, imgUrl, this);

            // Kept in a field because handleDispatch passes 1 to the picker when this URL is empty
            // and 2 otherwise.
            this.videoUrl = videoUrl;

            videoUploader = new VideoUploader(cordova, videoUrl, this, videoNum != 0);

            videoUploader.setImgUploader(imgUploader);

        });
    }

    /**
     * 根据类型打开本地图片选择、拍照或录像
     */
    protected void handleDispatch(int type) {
        // When the permission check fails, the call does nothing.
        if (PhoneUtils.checkPermission(cordovaInterface.getActivity(), 0)) {
            Intent imageIntent;
            switch (type) {
                case 33: // 拍照
                    // Request code 20 is matched in onActivityResult, which compresses and rotates
                    // the first photo.
                    imageIntent = ImageSelectorActivity.getInitIntent(cordovaInterface.getActivity(), pic_num, 2, true, false, true, TextUtils.isEmpty(videoUrl) ? 1 : 2, true);
                    cordovaInterface.startActivityForResult(cordovaPlugin, imageIntent, 20);
                    break;
                case 32: // 本地图片
                    // With pic_num 3 this branch passes 1 as the third argument; with pic_num 1 or
                    // 0 the else branch passes 2.
                    if (pic_num > 1) { // 批量上传
                        imageIntent = ImageSelectorActivity.getInitIntent(cordovaInterface.getActivity(), pic_num, 1, true, false, true, TextUtils.isEmpty(videoUrl) ? 1 : 2, false);
                        cordovaInterface.startActivityForResult(cordovaPlugin, imageIntent, 19);
                    } else { // 锁定1张
                        imageIntent = ImageSelectorActivity.getInitIntent(cordovaInterface.getActivity(), pic_num, 2, true, false, true, TextUtils.isEmpty(videoUrl) ? 1 : 2, false);
                        cordovaInterface.startActivityForResult(cordovaPlugin, imageIntent, 19);
                    }
                    break;
                case 34: // 录像
                    // Request code 18 is matched in onActivityResult, which transcodes the
                    // recording before uploading it.
                    Intent intent = Recorder.newIntent(cordovaInterface.getActivity(), "");
                    cordovaInterface.startActivityForResult(cordovaPlugin, intent, 18);
                    break;
            }

        }

    }

    /**
     * 上传文件的监听
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case returns early on a non-OK result code, so cancelled screens upload nothing.
        switch (requestCode) {
            case 19:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                // The picker returns its chosen paths under the outputList extra.
                ArrayList<String> pathList = (ArrayList<String>) data.getSerializableExtra("outputList");

                if (pathList.size() == 0) {
                    return;
                }
                ArrayList<String> imgList = new ArrayList<>();
                ArrayList<String> videoList = new ArrayList<>();
                for (String path : pathList) {
                    // Any path containing mp4 counts as video: /a/clip.mp4 goes to videoList and
                    // /a/pic.jpg goes to imgList.
                    if (path.contains("mp4")) {
                        videoList.add(path);

                        // Each picked video path is also registered with DeleteBusiness.
                        DeleteBusiness.getIntance().add(path);
                    } else {
                        imgList.add(path);
                    }
                }
                // Both uploaders are called, even when one of the lists is empty.
                imgUploader.upload(imgList);
                videoUploader.upload(videoList);
                break;
            case 18:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                RecorderResult recorderResult = (RecorderResult) data.getExtras().get("arg_result");
                ArrayList<String> temp = new ArrayList<>();
                temp.add(recorderResult.getFilepath());
                // The upload runs only in the callback that FFmpegCmds.transOption invokes, so it
                // waits for that step.
                FFmpegCmds.transOption(cordovaInterface.getActivity(),
                        cordovaInterface.getActivity().getWindow().getDecorView(),
                        recorderResult.getFilepath(),
                        () -> videoUploader.upload(temp));


                break;
            case 20:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                ArrayList<String> outputList = (ArrayList<String>) data.getSerializableExtra("outputList");
                // Only the first path is compressed and rotated, but the whole list is passed to
                // the uploader.
                String tempPath = outputList.get(0);
                // Compression and rotation run off the UI thread; an IOException is only printed,
                // and the upload still goes ahead.
                new Thread(() -> {

                    try {
                        CropUtil.compressPic(tempPath);
                        CropUtil.rotateFileImgOrientation(tempPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The upload is posted back to the UI thread.
                    cordovaInterface.getActivity().runOnUiThread(() -> imgUploader.upload(outputList));

                }).start();

                break;
        }

    }

    /**
     * 发送消息至JS
     *
     * @param dataJson
     */
    public void sendMsgToJs(String dataJson) {
        cordovaPlugin.sendMessageToJS(dataJson);
    }

}
