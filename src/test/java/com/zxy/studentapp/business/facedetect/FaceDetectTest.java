package com.zxy.studentapp.business.facedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.zxy.studentapp.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class FaceDetectTest extends AppTest {

    @Test
    public void registerAndLoginStartLivenessAndOnlyAnOkResultReachesJs() throws Exception {
        start();
        ShadowActivity shadow = shadowOf(activity);
        shadow.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        for (String action : new String[]{"register", "login"}) {
            exec("FaceDetect", action, "[]");
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals(FaceLivenessImplActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(Constants.LIVE_REQUEST, started.requestCode);
            boolean ok = action.equals("login");
            shadow.receiveResult(started.intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                    new Intent().putExtra(Constants.RESULT_INTENT, ok ? "face" : "no"));
        }
        assertEquals("12 S11 cb sface", poll("face"));
    }

    @Test
    public void withoutPermissionsNothingStartsAndTheyAreAskedFor() {
        start();
        exec("FaceDetect", "register", "[]");
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void livenessFinishesWithoutOkAsTheSdkRefusesItsLicence() {
        Activity liveness = Robolectric.buildActivity(FaceLivenessImplActivity.class).setup().get();
        assertTrue(liveness.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(liveness).getResultCode());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
