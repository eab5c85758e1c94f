/*
 * Sends videos through the image uploader but to its own URL, and only when video is enabled;
 * otherwise the paths are dropped. setImgUploader must run before an enabled upload.
 */
package com.zxy.studentapp.business.media;

import org.apache.cordova.CordovaInterface;

import java.util.List;

public class VideoUploader {

    private final String url;
    private final boolean videoEnabled;
    private ImgUploader imgUploader;

    public VideoUploader(CordovaInterface cordova, String url, MediaController controller, boolean videoEnabled) {
        this.url = url;
        this.videoEnabled = videoEnabled;
    }

    public void setImgUploader(ImgUploader imgUploader) {
        this.imgUploader = imgUploader;
    }

    public void upload(List<String> paths) {
        if (videoEnabled) {
            imgUploader.upload(url, paths);
        }
    }
}
