package com.zxy.studentapp.business.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.view.View;

import com.kanade.recorder.Recorder;
import com.kanade.recorder.RecorderResult;
import com.sun.net.httpserver.HttpServer;
import com.yongchun.library.view.ImageSelectorActivity;
import com.zxy.studentapp.AppTest;
import com.zxy.studentapp.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaTest extends AppTest {

    private HttpServer server;
    private View sheet;

    /** Opens the sheet with an upload server that answers "photo:NAME" or "video:NAME". */
    private void open(boolean video) throws Exception {
        start();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Matcher name = Pattern.compile("filename=\"(.+?)\"").matcher(new String(exchange.getRequestBody().readAllBytes()));
            name.find();
            byte[] answer = (exchange.getRequestURI().getPath().substring(1) + ":" + name.group(1)).getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        exec("Media", "initUi", "[{type:'photo',num:3,url:'" + url + "/photo'}" + (video ? ",{type:'video',num:1,url:'" + url + "/video'}]" : "]"));
        sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Picks a choice with both permissions granted, checks what it started and hands back the result. */
    private void choose(int choice, Class<?> started, int requestCode, Intent result) {
        ShadowActivity shadow = shadowOf(activity);
        shadow.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        sheet.findViewById(choice).performClick();
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(started.getName(), request.intent.getComponent().getClassName());
        assertEquals(requestCode, request.requestCode);
        assertEquals(choice == R.id.take_photo, request.intent.getBooleanExtra("camera", false));
        shadow.receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    private String file(String name) throws Exception {
        return Files.write(new File(activity.getCacheDir(), name).toPath(), name.getBytes()).toString();
    }

    private Intent picked(String... paths) {
        return new Intent().putExtra("outputList", new ArrayList<>(Arrays.asList(paths)));
    }

    @Test
    public void localPicturesUploadImagesToThePhotoUrlAndVideosToTheVideoUrl() throws Exception {
        open(true);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.record_video).getVisibility());
        choose(R.id.local_pictures, ImageSelectorActivity.class, 19, picked(file("a.jpg"), file("b.png"), file("c.mp4")));
        poll("photo:a.jpg", "photo:b.png", "video:c.mp4");
    }

    @Test
    public void takePhotoShrinksTurnsUprightAndUploadsThePhoto() throws Exception {
        open(true);
        String photo = file("p.jpg");
        Bitmap.createBitmap(2600, 1300, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        ExifInterface exif = new ExifInterface(photo);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        choose(R.id.take_photo, ImageSelectorActivity.class, 20, picked(photo));
        poll("photo:p.jpg");
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo, size);
        assertEquals(325 + "x" + 650, size.outWidth + "x" + size.outHeight);
    }

    @Test
    public void recordVideoTranscodesTheRecordingAndUploadsIt() throws Exception {
        open(true);
        String video = new File(activity.getCacheDir(), "r.mp4").getPath();
        new ProcessBuilder("ffmpeg", "-f", "lavfi", "-i", "testsrc=d=1:s=160x120", "-c:v", "mpeg4", video).start().waitFor();
        choose(R.id.record_video, Recorder.class, 18, new Intent().putExtra("arg_result", new RecorderResult(video)));
        poll("video:r.mp4");
        assertTrue(new String(Files.readAllBytes(new File(video).toPath())).contains("avc1"));
    }

    @Test
    public void withoutAVideoEntryOrPermissionTheSheetOffersNoVideoAndOpensNothing() throws Exception {
        open(false);
        assertEquals(View.GONE, sheet.findViewById(R.id.record_video).getVisibility());
        sheet.findViewById(R.id.local_pictures).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
