package net.nordazo.agriculture.job;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.widget.PopupWindow;

import net.nordazo.agriculture.AppTest;
import net.nordazo.agriculture.R;
import net.nordazo.agriculture.activity.HomeActivity;
import net.nordazo.agriculture.activity.LoginActivity;
import net.nordazo.agriculture.activity.StartActivity;

import org.junit.Test;

import java.time.Duration;

public class StartJobTest extends AppTest {
    @Test
    public void agreeingOpensLoginThenHomeAfterSignIn() {
        StartActivity start = launch(StartActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.fl_agree).performClick();
        started(start, LoginActivity.class);
        HomeActivity home = signIn("13800000001");
        assertEquals("l_" + server.memberByPhone("13800000001").id,
                app.getSharedPreferences("jpush", 0).getString("alias", null));
    }
}
