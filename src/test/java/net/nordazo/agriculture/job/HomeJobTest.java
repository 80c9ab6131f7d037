/*
 * Checks the home screen's bottom tabs, the order event, the update check and the back-to-exit
 * rule after signing in through the real login screen. The tab helper clicks a tab and then checks
 * all three labels and icons so that exactly one is drawn selected, and tabs collects the
 * fragments in the tab container to see that each tab's fragment is created once and afterwards
 * shown or hidden. The server's androidVersion decides whether signing in leads to an install
 * screen.
 */
package net.nordazo.agriculture.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.nordazo.agriculture.AppTest;
import net.nordazo.agriculture.R;
import net.nordazo.agriculture.activity.HomeActivity;
import net.nordazo.agriculture.bean.OrderEvent;
import net.nordazo.agriculture.databinding.ActivityHomeBinding;
import net.nordazo.agriculture.fragment.HomeFragment;
import net.nordazo.agriculture.fragment.MineFragment;
import net.nordazo.agriculture.fragment.OrderFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class HomeJobTest extends AppTest {
    /** Clicks the tab around the label and checks it is the only one drawn as selected. */
    private void tab(HomeActivity home, TextView label) {
        // The click goes to the label's parent, the whole tab area.
        click((View) label.getParent());
        ActivityHomeBinding b = home.mBinding;
        TextView[] labels = {b.tvHome, b.tvOrder, b.tvMine};
        ImageView[] icons = {b.ivHome, b.ivOrder, b.ivMine};
        int[][] art = {{R.mipmap.home_page, R.mipmap.home_page_s}, {R.mipmap.home_order, R.mipmap.home_order_s},
                {R.mipmap.home_mine, R.mipmap.home_mine_s}};
        for (int i = 0; i < 3; i++) {
            boolean on = labels[i] == label;
            assertEquals(home.getColor(on ? R.color.text_black : R.color.text_hint), labels[i].getCurrentTextColor());
            // getCreatedFromResId tells which mipmap the icon was built from; the _s variant marks
            // the selected tab.
            assertEquals(art[i][on ? 1 : 0], shadowOf(icons[i].getDrawable()).getCreatedFromResId());
        }
    }

    private static List<Fragment> tabs(HomeActivity home) {
        // Only fragments placed in fl_text count as tabs, in the order they were added.
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fl_text).collect(Collectors.toList());
    }

    @Test
    public void tabsAddEachFragmentOnceAndOrderEventOpensOrders() {
        server.androidVersion = 0;
        HomeActivity home = signIn("13800000004");
        List<Fragment> all = tabs(home);
        Fragment first = all.get(0);
        assertTrue(first instanceof HomeFragment && first.isVisible());
        tab(home, home.mBinding.tvOrder);
        tab(home, home.mBinding.tvMine);
        tab(home, home.mBinding.tvHome);
        all = tabs(home);
        assertEquals(3, all.size());
        // The same HomeFragment instance after a full round shows that switching hides and shows
        // fragments rather than replacing them.
        assertSame(first, all.get(0));
        assertTrue(all.get(1) instanceof OrderFragment && all.get(2) instanceof MineFragment);
        assertTrue(first.isVisible() && all.get(1).isHidden() && all.get(2).isHidden());
        // Posting an OrderEvent with true switches to the orders tab, after which an OrderEvent
        // with isToOrder set is found as the sticky event.
        EventBus.getDefault().post(new OrderEvent(true));
        settle();
        assertTrue(first.isHidden() && all.get(1).isVisible());
        assertEquals(home.getColor(R.color.text_black), home.mBinding.tvOrder.getCurrentTextColor());
        assertTrue(EventBus.getDefault().getStickyEvent(OrderEvent.class).isToOrder());
    }

    @Test
    public void newerVersionIsInstalledAndBackTwiceExits() throws InterruptedException {
        HomeActivity home = signIn("13800000005");
        // With androidVersion left unchanged, the update check starts an install of app-1.1.5.apk,
        // found as the next activity started from the application.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("app-1.1.5.apk"));
        // With 14 a new HomeActivity starts no install.
        server.androidVersion = 14;
        launch(HomeActivity.class);
        assertNull(shadowOf(app).getNextStartedActivity());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        assertEquals("再按一次退出植保", toast());
        // Waiting 2.1 s of real time lets the first press lapse, so the next press only warns
        // again and the one right after it finishes.
        Thread.sleep(2100);
        home.dispatchKeyEvent(back);
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(back);
        assertTrue(home.isFinishing());
    }
}
