/*
 * Drives the customer-service chat list against the in-process backend. It seeds chats from eleven
 * members, opens the list from the mine tab, and checks paging, row text and the unread badge. It
 * then opens one member's chat in the web view and checks which messages became read. Finally it
 * refreshes after another member cancels the account. Each load-more or refresh idles the main
 * looper, runs settle(), then idles again, so the list's animation and the request it triggers
 * both finish before rows are read.
 */
package net.nordazo.agriculture.job;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.nordazo.agriculture.AppTest;
import net.nordazo.agriculture.R;
import net.nordazo.agriculture.activity.HomeActivity;
import net.nordazo.agriculture.activity.ServiceListActivity;
import net.nordazo.agriculture.activity.WebViewActivity;
import net.nordazo.agriculture.server.BackendServer;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.DateUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ServiceJobTest extends AppTest {
    /**
     * The tall screen qualifier gives the list room to lay out all eleven rows, so rv.getChildAt
     * can reach row 10 after the load-more.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void serviceListPagesChatsCapsBadgesAndOpensTheMembersChat() {
        HomeActivity home = signIn("13800000000");
        String first = token("13900000010");
        // Member 13900000010 sends 100 chats, 问题0 to 问题99, stored at server.chats indices 0 to 99.
        for (int i = 0; i < 100; i++) {
            api("../jcnf/index.html", "token=" + first + "&content_text=问题" + i);
        }
        // i runs 11 to 20, so "139000000" + i gives phones 13900000011 to 13900000020, adding
        // chats at indices 100 to 109, one per member.
        for (int i = 11; i <= 20; i++) {
            api("../jcnf/index.html", "token=" + token("139000000" + i) + "&content_text=你好");
        }
        click((View) text(home, "我的").getParent());
        click((View) text(home, "客户服务").getParent());
        ServiceListActivity list = follow(home, ServiceListActivity.class);
        RecyclerView rv = list.mBinding.rvList;
        // Eleven members have chats but the first page holds ten rows.
        assertEquals(10, rv.getAdapter().getItemCount());
        // The top row is the newest chat, index 109 from the last member, with one unread message.
        assertEquals("用户0020 你好 1 " + DateUtils.getChatTime(server.chats.get(109).addTime), row(rv, 0));
        list.mBinding.srFresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After loading more, the eleventh row is member 10: 100 unread messages show as a badge
        // of 99 beside the last one, 问题99.
        assertEquals("用户0010 问题99 99 " + DateUtils.getChatTime(server.chats.get(99).addTime), row(rv, 10));
        click(rv.getChildAt(10));
        // Opening the row hides its badge at once.
        assertFalse(rv.getChildAt(10).findViewById(R.id.tv_num).isShown());
        WebViewActivity web = follow(list, WebViewActivity.class);
        String url = shadowOf(web.mBinding.webView).getLastLoadedUrl();
        BackendServer.Member member = server.memberByPhone("13900000010");
        // The chat page gets the signed-in staff token from Common.token plus the member id.
        assertEquals(server.baseUrl() + "jcnf/index.html?token=" + Common.token + "&member_id=" + member.id, url);
        // The '../' prefix is the same form the seeding calls use to reach the chat page through
        // api().
        assertTrue(api("../" + url.substring(server.baseUrl().length()), null).contains("问题99"));
        // Opening the chat marks every chat from that member as read, and no chat from anyone
        // else.
        assertTrue(server.chats.stream().allMatch(c -> c.read == (c.fromId == member.id)));
        // the member of the first chat cancels the account: its row no longer shows the old name
        api("member/destroy?token=" + login("13900000020"), null);
        list.mBinding.srFresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The cancelled member's row keeps its last message and badge but its name is now empty,
        // which is why the joined text starts with a space.
        assertEquals(" 你好 1 " + DateUtils.getChatTime(server.chats.get(109).addTime), row(rv, 0));
    }

    @Test
    public void updateDownloadsThePackageAndHandsItToTheInstaller() throws IOException {
        signIn("13800000001");
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("net.nordazo.agriculture.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "download/app-1.1.5.apk")
                .build()).execute().body().bytes();
        assertArrayEquals(served, app.getContentResolver().openInputStream(install.getData()).readAllBytes());
    }

    /** Name, last message, badge and time of a row. */
    private static String row(RecyclerView rv, int i) {
        // getChildAt counts laid-out children, not adapter positions, so i matches a list position
        // only while every row is on screen.
        View v = rv.getChildAt(i);
        // Fields are joined by single spaces, so an empty field still leaves its separator in the
        // result.
        return String.join(" ", text(v, R.id.tv_name), text(v, R.id.tv_content), text(v, R.id.tv_num), text(v, R.id.tv_time));
    }

    /**
     * Throws if id is missing from the row or is not a TextView.
     */
    private static CharSequence text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText();
    }
}
