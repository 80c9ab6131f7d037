/*
 * A pilot takes an open order from the order-taking list. The test checks the list and detail
 * screens, the server's order state and result code, and how both lists change afterwards. It
 * opens the pilot's own order list first, so the test can watch it gain the taken order while the
 * open list loses it once the detail screen's result is delivered.
 */
package net.nordazo.agriculture.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.nordazo.agriculture.activity.HomeActivity;
import net.nordazo.agriculture.activity.OrderTakingActivity;
import net.nordazo.agriculture.activity.OrderTakingDetailActivity;
import net.nordazo.agriculture.fragment.FlyOrderFragment;
import net.nordazo.agriculture.fragment.HomeFragment;

import org.junit.Test;

public class TakeJobTest extends OrderTestBase {
    @Test
    public void pilotTakesAnOpenOrder() {
        int first = order(register("13800000191"), 3);
        // Only these two orders get a payment notice, and the open list below shows exactly two
        // rows.
        server.payNotice(String.valueOf(first));
        server.payNotice(String.valueOf(first + 1));
        pilot("13800000192");
        HomeActivity home = signIn("13800000192");
        // Visiting the orders tab first creates FlyOrderFragment, so its list can be checked after
        // the order is taken.
        myOrders(home);
        RecyclerView taken = fragment(home, FlyOrderFragment.class).mBinding.rvList;
        click((View) home.mBinding.tvHome.getParent());
        click(fragment(home, HomeFragment.class).mBinding.llOrderTaking);
        OrderTakingActivity taking = follow(home, OrderTakingActivity.class);
        RecyclerView list = taking.mBinding.rvList;
        assertEquals(2, rows(list));
        assertNotNull(text(row(list, 0), "8.00"));
        click(row(list, 0));
        Intent open = started(taking, OrderTakingDetailActivity.class);
        // The top row is first + 1, the later of the two paid orders.
        assertEquals(first + 1, open.getIntExtra("id", 0));
        OrderTakingDetailActivity detail = launch(OrderTakingDetailActivity.class, open);
        assertEquals("水稻", detail.mBinding.tvName.getText().toString());
        click(detail.mBinding.tvSubmit);
        ok(detail);
        assertEquals("接单成功", toast());
        // Index 1 of server.orders is that order: it moves to status 2 with this pilot as taker.
        assertEquals(2, server.orders.get(1).status);
        assertEquals(server.memberByPhone("13800000192").id, server.orders.get(1).takerId);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
        // The pilot's own list already shows the order before any result reaches the open list.
        assertEquals(1, rows(taken));
        shadowOf(taking).receiveResult(open, Activity.RESULT_OK, null);
        settle();
        // Delivering RESULT_OK to the list screen reloads it, leaving one open order.
        assertEquals(1, rows(list));
        // Reopening the detail of an order that is already taken hides the submit button.
        assertEquals(View.GONE, launch(OrderTakingDetailActivity.class, open).mBinding.tvSubmit.getVisibility());
    }
}
