package com.zxy.studentapp.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.zxy.studentapp.AppTest;
import com.zxy.studentapp.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ShareTest extends AppTest {

    private PopupWindow open(boolean needShare) {
        start();
        exec("Share", "share", "[{needShare:" + needShare + ",title:'Lesson',text:'Look',url:'http://l/1',score:{id:7}}]");
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void wechatAndWeiboShareToTheirAppsAndCloseTheSheetAfterItsAnimation() {
        for (int icon : new int[]{R.id.icon_wechat, R.id.icon_webo}) {
            PopupWindow sheet = open(true);
            sheet.getContentView().findViewById(icon).performClick();
            Intent shared = shadowOf(activity).getNextStartedActivity();
            assertEquals(icon == R.id.icon_wechat ? "com.tencent.mm" : "com.sina.weibo", shared.getComponent().getPackageName());
            assertEquals("Lesson", shared.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("http://l/1"));
            assertTrue(sheet.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(sheet.isShowing());
        }
    }

    @Test
    public void collectTurnsTheStateAndIconOverAndTellsJs() throws Exception {
        ImageView collect = open(true).getContentView().findViewById(R.id.icon_collect);
        for (int icon : new int[]{R.drawable.icon_is_collected, R.drawable.icon_collect}) {
            collect.performClick();
            assertEquals(icon, shadowOf(collect.getDrawable()).getCreatedFromResId());
        }
        poll("{\"collected\":true}", "{\"collected\":false}");
    }

    @Test
    public void scoreSendsTheChosenStarsToJs() throws Exception {
        open(true).getContentView().findViewById(R.id.icon_score).performClick();
        ViewGroup score = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RatingBar) score.getChildAt(0)).setRating(4);
        score.getChildAt(1).performClick();
        poll("{\"score\":4,\"args\":{\"id\":7}}");
    }

    @Test
    public void withoutSharingOnlyTheNoOptionToastShows() {
        assertNull(open(false));
        assertEquals(activity.getString(R.string.no_option), ShadowToast.getTextOfLatestToast());
    }
}
