/*
 * Covers the splash screen's first-launch privacy popup. Agreeing records consent, starts push and
 * opens login. Later launches skip the popup and go to home while a token is cached. Cancelling
 * closes the app without starting anything, and the popup comes back on the next launch. splash()
 * launches StartActivity and advances the clock 1.1 seconds so its delayed step has run before the
 * test looks for the popup or the next activity.
 */
package net.nordazo.agriculture.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.tencent.mmkv.MMKV;

import net.nordazo.agriculture.AppTest;
import net.nordazo.agriculture.R;
import net.nordazo.agriculture.activity.HomeActivity;
import net.nordazo.agriculture.activity.LoginActivity;
import net.nordazo.agriculture.activity.SetActivity;
import net.nordazo.agriculture.activity.StartActivity;
import net.nordazo.agriculture.utils.Common;

import org.junit.Test;

import java.time.Duration;

public class StartJobTest extends AppTest {
    private StartActivity splash() {
        StartActivity start = launch(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        settle();
        return start;
    }

    @Test
    public void agreeingOpensLoginThenLaterLaunchesSkipThePopup() {
        StartActivity start = splash();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(R.id.fl_agree));
        assertFalse(pop.isShowing());
        assertTrue(start.isFinishing());
        started(start, LoginActivity.class);
        SharedPreferences prefs = app.getSharedPreferences("agriculture", 0);
        // Consent is stored as is_show = "1", and push is flagged on in both preference files.
        assertEquals("1", prefs.getString("is_show", null));
        assertTrue(prefs.getBoolean("JPush", false));
        assertTrue(app.getSharedPreferences("jpush", 0).getBoolean("started", false));
        // With version 0 no update is offered at sign-in, so an installer intent does not take the
        // place of the next started activity.
        server.androidVersion = 0;
        HomeActivity home = signIn("13800000001");
        // Clearing the in-memory token shows that the second launch restores it from MMKV, checked
        // below.
        Common.token = "";
        StartActivity again = splash();
        started(again, HomeActivity.class);
        // The latest popup is still the first one, so the second launch showed none.
        assertSame(pop, shadowOf(app).getLatestPopupWindow());
        assertEquals(MMKV.defaultMMKV().decodeString("token", ""), Common.token);
        // signed out in Settings, then launched again: the sign-out holds
        click((View) text(home, "我的").getParent());
        click(text(home, "设置"));
        SetActivity set = follow(home, SetActivity.class);
        click(text(set, "退出登录"));
        click(text(set, "确定"));
        // After sign-out, a fresh launch goes to login rather than home.
        started(splash(), LoginActivity.class);
    }

    @Test
    public void cancellingClosesTheAppAndAsksAgainNextTime() {
        StartActivity start = splash();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.fl_cancel));
        assertTrue(start.isFinishing());
        // Cancelling starts no activity.
        assertNull(shadowOf(start).getNextStartedActivity());
        splash();
        // No consent was stored, so the next launch builds and shows a new popup.
        assertNotSame(pop, shadowOf(app).getLatestPopupWindow());
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }
}
