/*
 * Drives the app under Robolectric through Cordova's JavaScript bridge, as a page would. start
 * opens MainActivity and gets the bridge secret, exec sends a plugin call and returns the results
 * ready at once, and poll pulls later results. answer checks and answers activities started for a
 * result, and a local HTTP server started once per class receives the uploads.
 */
package com.zxy.studentapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.kanade.recorder.*;
import com.sun.net.httpserver.HttpServer;
import com.yongchun.library.view.ImageSelectorActivity;
import com.zxy.studentapp.business.facedetect.*;

import org.apache.cordova.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> app;
    private MainActivity activity;
    private CordovaBridge bridge;
    private String secret;
    /**
     * Base address of the upload server, set once before any test runs.
     */
    private static String url;
    private View sheet;

    /**
     * A gap_init prompt from a file: page URL sets the bridge mode and returns the secret that
     * every later prompt must carry.
     */
    private void start() {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        CordovaWebView view = ReflectionHelpers.getField(activity, "appView");
        bridge = ReflectionHelpers.getField(view.getEngine(), "bridge");
        secret = bridge.promptOnJsPrompt("file:///android_asset/www/index.html", "", "gap_init:0");
    }

    /**
     * The answer is the encoded queue of results ready at once: a length, then the result, ending
     * in the string after s. So 9 S11 cb sa carries a.
     */
    private String exec(String feature, String action, String args) {
        return bridge.promptOnJsPrompt("", args, "gap:[" + secret + ",\"" + feature + "\",\"" + action + "\",\"cb\"]");
    }

    /**
     * Runs up to 200 rounds of 100 ms. Each round runs pending main looper work, such as results
     * posted with runOnUiThread, then adds the gap_poll answer, and the loop stops once every part
     * appears.
     */
    private String poll(String... parts) throws InterruptedException {
        String answers = "";
        for (int i = 0; i < 200 && !Arrays.stream(parts).allMatch(answers::contains); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            answers += bridge.promptOnJsPrompt("", "", "gap_poll:" + secret);
        }
        assertTrue(answers, Arrays.stream(parts).allMatch(answers::contains));
        return answers;
    }

    private void grant() {
        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Delivers the result back to MainActivity, which Cordova passes on to the plugin that started
     * the activity.
     */
    private void answer(Class<?> started, int requestCode, int resultCode, Intent result) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(started.getName(), request.intent.getComponent().getClassName());
        assertEquals(requestCode, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, resultCode, result);
    }

    /**
     * Robolectric records a permission request as a started activity with this action; the null
     * check proves that nothing else started.
     */
    private void assertOnlyPermissionsAsked() {
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // The upload server answers "photo:NAME" or "video:NAME"
    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system choose a free port. The handler reduces the multipart body to a
        // colon and the file name and puts the request path in front, so a.jpg posted to /photo
        // answers photo:a.jpg.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String name = new String(exchange.getRequestBody().readAllBytes()).replaceAll("(?s).*filename=\"(.+?)\".*", ":$1");
            byte[] answer = (exchange.getRequestURI().getPath().substring(1) + name).getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * An unsaved name reads empty, and saving x then a keeps only a. storage stays apart from
     * global, and the values outlive the destroyed activity because they come from the database
     * file.
     */
    @Test
    public void cacheValuesComeBackApartAndSurviveARestart() {
        start();
        assertEquals("8 S11 cb s", exec("NativeCache", "getGlobal", "[]"));
        exec("NativeCache", "saveGlobal", "['x']");
        exec("NativeCache", "saveGlobal", "['a']");
        exec("NativeCache", "saveStorage", "['b']");
        app.pause().stop().destroy();
        start();
        assertEquals("9 S11 cb sa", exec("NativeCache", "getGlobal", "[]"));
        assertEquals("9 S11 cb sb", exec("NativeCache", "getStorage", "[]"));
    }

    /**
     * Before permissions are granted, register only asks for them. Afterwards a cancelled register
     * sends nothing, since the polled text is exactly login's single message. The liveness screen
     * itself ends cancelled and toasts the licence refusal.
     */
    @Test
    public void registerAndLoginAskForPermissionsThenStartLivenessWhichTheSdkRefusesAndOnlyAnOkResultReachesJs() throws Exception {
        start();
        exec("FaceDetect", "register", "[]");
        assertOnlyPermissionsAsked();
        grant();
        for (String action : new String[]{"register", "login"}) {
            exec("FaceDetect", action, "[]");
            answer(FaceLivenessImplActivity.class, Constants.LIVE_REQUEST, action.equals("login") ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                    new Intent().putExtra(Constants.RESULT_INTENT, action));
        }
        assertEquals("13 S11 cb slogin", poll("login"));
        Activity liveness = Robolectric.buildActivity(FaceLivenessImplActivity.class).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(liveness).getResultCode());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("licence"));
    }

    /**
     * org.json accepts the unquoted keys and single quotes here; each entry gives a media type, a
     * count and an upload URL.
     */
    private void openMedia(boolean video) {
        start();
        exec("Media", "initUi", "[{type:'photo',num:3,url:'" + url + "/photo'}" + (video ? ",{type:'video',num:1,url:'" + url + "/video'}]" : "]"));
        sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private void choose(int choice, Class<?> started, int requestCode, Intent result) {
        grant();
        sheet.findViewById(choice).performClick();
        answer(started, requestCode, Activity.RESULT_OK, result);
    }

    /**
     * Writes the name itself as the file's contents and returns the path.
     */
    private String file(String name) throws IOException {
        return Files.write(new File(activity.getCacheDir(), name).toPath(), name.getBytes()).toString();
    }

    private Intent picked(String... paths) {
        return new Intent().putExtra("outputList", new ArrayList<>(List.of(paths)));
    }

    /**
     * Each picked file goes to the URL of its kind, and poll accepts the three replies in any
     * order.
     */
    @Test
    public void localPicturesNeedPermissionThenUploadImagesToThePhotoUrlAndVideosToTheVideoUrl() throws Exception {
        openMedia(true);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.record_video).getVisibility());
        sheet.findViewById(R.id.local_pictures).performClick();
        assertOnlyPermissionsAsked();
        choose(R.id.local_pictures, ImageSelectorActivity.class, 19, picked(file("a.jpg"), file("b.png"), file("c.mp4")));
        poll("photo:a.jpg", "photo:b.png", "video:c.mp4");
    }

    /**
     * A 2600 by 1300 picture must come back scaled by 1280/2600 to 1280 by 640 once its upload is
     * seen.
     */
    @Test
    public void withoutAVideoEntryTheSheetOffersNoVideoAndTakePhotoCompressesAndUploadsThePhoto() throws Exception {
        openMedia(false);
        assertEquals(View.GONE, sheet.findViewById(R.id.record_video).getVisibility());
        String photo = file("p.jpg");
        Bitmap.createBitmap(2600, 1300, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        choose(R.id.take_photo, ImageSelectorActivity.class, 20, picked(photo));
        poll("photo:p.jpg");
        assertEquals(1280, BitmapFactory.decodeFile(photo).getWidth());
    }

    /**
     * Needs ffmpeg on the test machine. The avc1 tag found afterwards shows that the mpeg4
     * recording was re-encoded to H.264 under the same path.
     */
    @Test
    public void recordVideoTranscodesTheRecordingAndUploadsIt() throws Exception {
        openMedia(true);
        String video = file("r.mp4");
        new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=d=1", "-c:v", "mpeg4", video).start().waitFor();
        choose(R.id.record_video, Recorder.class, 18, new Intent().putExtra("arg_result", new RecorderResult(video)));
        poll("video:r.mp4");
        assertTrue(new String(Files.readAllBytes(Paths.get(video))).contains("avc1"));
    }

    /**
     * Returns the latest popup, or null when the share call opened none.
     */
    private PopupWindow openShare(boolean needShare) {
        start();
        exec("Share", "share", "[{needShare:" + needShare + ",title:'Lesson',text:'Look',url:'http://l/1',score:{id:7}}]");
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The intent must target the icon's package with title, text and link on separate lines; one
     * second of main looper time lets the closing animation finish.
     */
    @Test
    public void wechatAndWeiboShareToTheirAppsAndCloseTheSheetAfterItsAnimation() {
        for (int icon : new int[]{R.id.icon_wechat, R.id.icon_webo}) {
            PopupWindow share = openShare(true);
            share.getContentView().findViewById(icon).performClick();
            Intent shared = shadowOf(activity).getNextStartedActivity();
            assertEquals(icon == R.id.icon_wechat ? "com.tencent.mm" : "com.sina.weibo", shared.getComponent().getPackageName());
            assertEquals("Lesson\nLook\nhttp://l/1", shared.getStringExtra(Intent.EXTRA_TEXT));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(share.isShowing());
        }
    }

    /**
     * collected starts false because the share call omits it, so the icon flips to collected and
     * back, and JavaScript hears both states.
     */
    @Test
    public void collectTurnsTheStateAndIconOverAndTellsJs() throws Exception {
        ImageView collect = openShare(true).getContentView().findViewById(R.id.icon_collect);
        for (int icon : new int[]{R.drawable.icon_is_collected, R.drawable.icon_collect}) {
            collect.performClick();
            assertEquals(icon, shadowOf(collect.getDrawable()).getCreatedFromResId());
        }
        poll("{\"collected\":true}", "{\"collected\":false}");
    }

    /**
     * The dialog's view is the box whose first child is the rating bar.
     */
    @Test
    public void scoreSendsTheChosenStarsToJs() throws Exception {
        openShare(true).getContentView().findViewById(R.id.icon_score).performClick();
        AlertDialog score = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((RatingBar) ((ViewGroup) shadowOf(score).getView()).getChildAt(0)).setRating(4);
        score.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        poll("{\"score\":4,\"args\":{\"id\":7}}");
    }

    @Test
    public void withoutSharingOnlyTheNoOptionToastShows() {
        assertNull(openShare(false));
        assertEquals(activity.getString(R.string.no_option), ShadowToast.getTextOfLatestToast());
    }
}
