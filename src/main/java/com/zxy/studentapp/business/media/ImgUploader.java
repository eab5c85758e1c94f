/*
 * Uploads files as multipart form posts, each on its own task from Cordova's thread pool, and
 * passes every server reply, or an error text, to the media controller for JavaScript, so replies
 * come in no fixed order. The package-level upload lets another uploader post to its own URL with
 * the same client.
 */
package com.zxy.studentapp.business.media;

import org.apache.cordova.CordovaInterface;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ImgUploader {

    private static final OkHttpClient client = new OkHttpClient();

    private final CordovaInterface cordova;
    private final String url;
    private final MediaController controller;

    public ImgUploader(CordovaInterface cordova, String url, MediaController controller) {
        this.cordova = cordova;
        this.url = url;
        this.controller = controller;
    }

    public void upload(List<String> paths) {
        upload(url, paths);
    }

    void upload(String url, List<String> paths) {
        for (String path : paths) {
            cordova.getThreadPool().execute(() -> controller.sendMsgToJs(post(url, new File(path))));
        }
    }

    /**
     * The reply body is returned whatever the HTTP status. A malformed URL, or an I/O failure such
     * as an unreadable file, gives an upload failed text instead.
     */
    private static String post(String url, File file) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", file.getName(),
                RequestBody.create(null, file)).build();
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            return "upload failed: " + e;
        }
    }
}
