/*
 * Checks the message list and the channel information list, both paged by pulling up, using
 * OrderTestBase's helpers to create orders, read rows and perform pulls.
 */
package net.nordazo.agriculture.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import net.nordazo.agriculture.activity.HomeActivity;
import net.nordazo.agriculture.activity.InformationActivity;
import net.nordazo.agriculture.activity.MessageActivity;
import net.nordazo.agriculture.activity.OrderDetailActivity;
import net.nordazo.agriculture.activity.WebViewActivity;
import net.nordazo.agriculture.fragment.HomeFragment;
import net.nordazo.agriculture.server.BackendServer;
import net.nordazo.agriculture.utils.Common;

import org.junit.After;
import org.junit.Test;

public class NewsJobTest extends OrderTestBase {
    /**
     * The second test lowers the static page size to 1, so it is put back to 10 after each test
     * for the tests that expect pages of 10.
     */
    @After
    public void restorePageSize() {
        Common.pageSize = 10;
    }

    @Test
    public void messagesPageAndOpenTheirOrders() {
        pilot("13800000201");
        HomeActivity home = signIn("13800000201");
        int first = order(server.memberByPhone("13800000201").id, 11);
        for (int i = 0; i < 11; i++) {
            // After these 11 notices the server holds 12 messages in all: the first page shows 10
            // and the pull loads the other 2.
            server.payNotice(String.valueOf(first + i));
        }
        click(fragment(home, HomeFragment.class).mBinding.ivNews);
        MessageActivity messages = follow(home, MessageActivity.class);
        RecyclerView list = messages.mBinding.rvList;
        assertEquals(10, rows(list));
        pullUp(messages.mBinding.srFresh, list);
        assertEquals(12, rows(list));
        // The server appends messages, so index 11 is the newest, and the list shows newest first
        // at row 0.
        BackendServer.Message newest = server.messages.get(11);
        assertNotNull(text(row(list, 0), newest.title + ",点击查看"));
        click(row(list, 0));
        Intent detail = started(messages, OrderDetailActivity.class);
        // The newest message points at the last of the 11 orders, first + 10, and opens it with
        // type 1.
        assertEquals(first + 10, detail.getIntExtra("id", 0));
        assertEquals(1, detail.getIntExtra("type", 0));
        assertTrue(newest.read);
        // Clears earlier starts so the last check sees only what the next click does.
        shadowOf(messages).clearNextStartedActivities();
        // Row 11 is the oldest message, server index 0. Clicking it marks it read but opens no
        // screen.
        click(row(list, 11));
        assertTrue(server.messages.get(0).read);
        assertNull(shadowOf(messages).getNextStartedActivity());
    }

    @Test
    public void informationByChannelPagesAndOpensArticles() {
        HomeActivity home = signIn("13800000211");
        // With one item per page, the second article appears only after a pull.
        Common.pageSize = 1;
        click(fragment(home, HomeFragment.class).mBinding.llSafe);
        InformationActivity info = follow(home, InformationActivity.class);
        assertEquals("安全生产", info.mBinding.title.activityTitle.getText().toString());
        RecyclerView list = info.mBinding.rvList;
        assertNotNull(text(row(list, 0), "植保无人机作业安全须知"));
        pullUp(info.mBinding.srFresh, list);
        assertNotNull(text(row(list, 1), "高温天气飞防注意事项"));
        click(row(list, 1));
        // An article opens its h5 page by id in WebViewActivity.
        assertEquals("api.php/h5/info?id=4", started(info, WebViewActivity.class).getStringExtra("url"));
    }
}
