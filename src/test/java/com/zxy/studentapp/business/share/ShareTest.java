package com.zxy.studentapp.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

    private PopupWindow open(boolean needShare) throws Exception {
        start();
        exec("Share", "share", "[{\"needShare\":" + needShare + ",\"title\":\"Lesson\",\"text\":\"Look\","
                + "\"url\":\"http://example.com/l\",\"collected\":false,\"score\":{\"id\":7}}]");
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void wechatAndWeiboShareToTheirAppsAndCloseTheSheetAfterItsAnimation() throws Exception {
        for (String[] target : new String[][]{{"17", "com.tencent.mm"}, {"20", "com.sina.weibo"}}) {
            PopupWindow sheet = open(true);
            sheet.getContentView().findViewById(target[0].equals("17") ? R.id.icon_wechat : R.id.icon_webo).performClick();
            Intent shared = shadowOf(activity).getNextStartedActivity();
            assertEquals(target[1], shared.getComponent().getPackageName());
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("http://example.com/l"));
            assertEquals("Lesson", shared.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(sheet.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(sheet.isShowing());
        }
    }

    @Test
    public void collectTurnsTheStateAndIconOverAndTellsJs() throws Exception {
        View sheet = open(true).getContentView();
        ImageView collect = sheet.findViewById(R.id.icon_collect);
        assertEquals(R.drawable.icon_collect, shadowOf(collect.getDrawable()).getCreatedFromResId());
        collect.performClick();
        assertEquals(R.drawable.icon_is_collected, shadowOf(collect.getDrawable()).getCreatedFromResId());
        collect.performClick();
        assertEquals(R.drawable.icon_collect, shadowOf(collect.getDrawable()).getCreatedFromResId());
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
    public void withoutSharingOnlyTheNoOptionToastShows() throws Exception {
        assertNull(open(false));
        assertEquals(activity.getString(R.string.no_option), ShadowToast.getTextOfLatestToast());
    }
}
