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
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaTest extends AppTest {

    private HttpServer server;

    /** Starts the app and an upload server answering "photo:NAME" or "video:NAME", then opens the sheet. */
    private View sheet(boolean video) throws Exception {
        start();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Matcher name = Pattern.compile("filename=\"([^\"]+)\"")
                    .matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            name.find();
            byte[] answer = (exchange.getRequestURI().getPath().substring(1) + ":" + name.group(1)).getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        exec("Media", "initUi", "[{\"type\":\"photo\",\"num\":3,\"url\":\"" + url + "/photo\"}"
                + (video ? ",{\"type\":\"video\",\"num\":1,\"url\":\"" + url + "/video\"}]" : "]"));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Clicks a choice with both permissions granted and answers the request code of the activity started. */
    private ShadowActivity.IntentForResult choose(View sheet, int choice, Class<?> expected) {
        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        sheet.findViewById(choice).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    private String file(String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), name.getBytes());
        return file.getPath();
    }

    @Test
    public void localPicturesUploadImagesToThePhotoUrlAndVideosToTheVideoUrl() throws Exception {
        View sheet = sheet(true);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.record_video).getVisibility());
        ShadowActivity.IntentForResult picker = choose(sheet, R.id.local_pictures, ImageSelectorActivity.class);
        assertEquals(19, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("outputList",
                new ArrayList<>(Arrays.asList(file("a.jpg"), file("b.png"), file("c.mp4")))));
        poll("photo:a.jpg", "photo:b.png", "video:c.mp4");
    }

    @Test
    public void takePhotoShrinksTurnsUprightAndUploadsThePhoto() throws Exception {
        ShadowActivity.IntentForResult picker = choose(sheet(true), R.id.take_photo, ImageSelectorActivity.class);
        assertEquals(20, picker.requestCode);
        assertTrue(picker.intent.getBooleanExtra("camera", false));
        String photo = new File(activity.getCacheDir(), "p.jpg").getPath();
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(2600, 1300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("outputList", new ArrayList<>(Arrays.asList(photo))));
        poll("photo:p.jpg");
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo, size);
        assertEquals(325, size.outWidth);
        assertEquals(650, size.outHeight);
    }

    @Test
    public void recordVideoTranscodesTheRecordingAndUploadsIt() throws Exception {
        ShadowActivity.IntentForResult recorder = choose(sheet(true), R.id.record_video, Recorder.class);
        assertEquals(18, recorder.requestCode);
        String video = new File(activity.getCacheDir(), "r.mp4").getPath();
        assertEquals(0, new ProcessBuilder("ffmpeg", "-loglevel", "quiet", "-f", "lavfi", "-i", "testsrc=duration=1:size=160x120",
                "-c:v", "mpeg4", video).start().waitFor());
        shadowOf(activity).receiveResult(recorder.intent, Activity.RESULT_OK,
                new Intent().putExtra("arg_result", new RecorderResult(video)));
        poll("video:r.mp4");
        assertTrue(new String(Files.readAllBytes(new File(video).toPath()), StandardCharsets.ISO_8859_1).contains("avc1"));
    }

    @Test
    public void withoutAVideoEntryOrPermissionTheSheetOffersNoVideoAndOpensNothing() throws Exception {
        View sheet = sheet(false);
        assertEquals(View.GONE, sheet.findViewById(R.id.record_video).getVisibility());
        sheet.findViewById(R.id.local_pictures).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
