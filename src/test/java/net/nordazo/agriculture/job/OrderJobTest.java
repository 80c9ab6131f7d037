/*
 * Exercises the orders tab and the order screens for owners and pilots. All server state is built
 * through OrderTestBase, which creates orders, pilot approvals, takes, completions and
 * confirmations through the same API the app calls. Each step calls the server with another
 * member's token, then checks what the signed-in app shows after a reload. Reloads come from pull
 * gestures, EventBus posts, activity results or a pause and resume. Lists are read by scrolling
 * RecyclerView rows into view. OrderTestBase is package-private and is also the base of
 * NewsJobTest.
 */
package net.nordazo.agriculture.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.nordazo.agriculture.AppTest;
import net.nordazo.agriculture.R;
import net.nordazo.agriculture.activity.CommentActivity;
import net.nordazo.agriculture.activity.CompletedActivity;
import net.nordazo.agriculture.activity.HomeActivity;
import net.nordazo.agriculture.activity.NavigationActivity;
import net.nordazo.agriculture.activity.OrderDetailActivity;
import net.nordazo.agriculture.activity.PayActivity;
import net.nordazo.agriculture.activity.WebViewActivity;
import net.nordazo.agriculture.bean.MoreInfo;
import net.nordazo.agriculture.bean.OrderEvent;
import net.nordazo.agriculture.bean.WXPayResult;
import net.nordazo.agriculture.fragment.FlyOrderFragment;
import net.nordazo.agriculture.fragment.MyOrderFragment;
import net.nordazo.agriculture.fragment.OrderFragment;
import net.nordazo.agriculture.utils.Common;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.time.LocalDate;

public class OrderJobTest extends OrderTestBase {
    @Test
    public void ordersTabByPilotStatusFollowsStickyEvent() {
        HomeActivity home = signIn("13800000011");
        // a new order opens the orders tab for the first time; its handler throws nothing
        EventBus.getDefault().post(new OrderEvent(true));
        settle();
        // EventBus logs a subscriber's exception under its tag instead of throwing it, so the
        // check reads the log for errors.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(l -> l.type == Log.ERROR));
        OrderFragment tabs = fragment(home, OrderFragment.class);
        // A member who is not a pilot gets a single tab and no statistics button.
        assertEquals(1, tabs.mBinding.slidingTabLayout.getTabCount());
        assertEquals(View.GONE, tabs.mBinding.ivStatistic.getVisibility());
        pilot("13800000012");
        home = signIn("13800000012");
        // what StartProtectActivity posts after order/add
        EventBus.getDefault().post(new OrderEvent(true));
        settle();
        tabs = fragment(home, OrderFragment.class);
        assertEquals("飞防接单", tabs.mBinding.slidingTabLayout.getTitleView(0).getText().toString());
        assertEquals("植保订单", tabs.mBinding.slidingTabLayout.getTitleView(1).getText().toString());
        // A pilot's tabs start on the order-taking tab at index 0.
        assertEquals(0, tabs.mBinding.slidingTabLayout.getCurrentTab());
        // After the pilot places an order and the looper idles for half a second, the tab moves to
        // index 1 and the new order is listed.
        order(server.memberByPhone("13800000012").id, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
        assertEquals(1, tabs.mBinding.slidingTabLayout.getCurrentTab());
        assertNotNull(text(fragment(home, MyOrderFragment.class).mBinding.rvList, "水稻 | 1亩"));
        click(tabs.mBinding.ivStatistic);
        assertEquals("jcnf/tongji.html", started(home, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void myOrdersPageAndOfferTheirActions() {
        HomeActivity home = signIn("13800000021");
        RecyclerView list = myOrders(home);
        // A new member sees the empty placeholder.
        assertNotNull(text(home, "暂无数据"));
        int first = order(server.memberByPhone("13800000021").id, 11);
        String pilot = pilot("13800000022");
        // Of the 11 orders, first+10 is taken, first+8 is taken, done and confirmed, and first+9
        // is left unpaid.
        take(pilot, first + 10);
        take(pilot, first + 8);
        done(pilot, first + 8);
        confirm("13800000021", first + 8);
        SmartRefreshLayout pull = fragment(home, MyOrderFragment.class).mBinding.srFresh;
        pullDown(pull);
        // Pages of 10 give 10 rows on refresh, and the pull loads the 11th.
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp(pull, list);
        assertEquals(11, list.getAdapter().getItemCount());
        // The list is newest first: row 0 is first+10, row 1 is first+9 and row 2 is first+8, as
        // the ids asserted below confirm.
        click(row(list, 0).findViewById(R.id.tv_contact));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000022", dial.getDataString());
        click(row(list, 2).findViewById(R.id.tv_comment));
        Intent comment = started(home, CommentActivity.class);
        assertEquals(first + 8, comment.getIntExtra("id", 0));
        // The comment screen gets the pilot's name that pilot() sent in its application.
        assertEquals("Wang", comment.getStringExtra("fly"));
        click(row(list, 1));
        Intent detail = started(home, OrderDetailActivity.class);
        assertEquals(first + 9, detail.getIntExtra("id", 0));
        assertEquals(1, detail.getIntExtra("type", 0));
        click(row(list, 1).findViewById(R.id.tv_pay));
        Intent pay = started(home, PayActivity.class);
        assertEquals("水稻 | 1亩", pay.getStringExtra("name"));
        assertEquals(first + 9, ((MoreInfo) pay.getSerializableExtra("info")).getId());
        // Cancelling the unpaid row sets status 6 on server.orders index 9, the tenth order added,
        // first+9.
        click(row(list, 1).findViewById(R.id.tv_cancel));
        ok(home);
        assertEquals(6, server.orders.get(9).status);
        assertEquals("订单已取消", toast());
        assertNotNull(text(row(list, 1), "已取消"));
        done(pilot, first + 10);
        // A RESULT_OK from the pay screen reloads the list, which now shows first+10 awaiting
        // confirmation after the pilot finished it.
        shadowOf(home).receiveResult(pay, Activity.RESULT_OK, null);
        settle();
        assertNotNull(text(row(list, 0), "待确认"));
        confirm("13800000021", first + 10);
        // A WXPayResult event also reloads, picking up the owner's confirmation.
        EventBus.getDefault().post(new WXPayResult());
        settle();
        assertNotNull(text(row(list, 0), "待评价"));
        // a payment: PayActivity posts WXPayResult and returns RESULT_OK, so two reloads race
        EventBus.getDefault().post(new WXPayResult());
        shadowOf(home).receiveResult(pay, Activity.RESULT_OK, null);
        settle();
        // However the two reloads interleave, the list ends with one page of 10 rows.
        assertEquals(10, rows(list));
    }

    @Test
    public void pilotsTakenOrdersCancelCompleteAndReload() {
        // register returns the owner's member id, so the orders are placed without signing the app
        // in as the owner.
        int first = order(register("13800000031"), 4);
        String pilot = pilot("13800000032");
        take(pilot, first);
        signIn("13800000032");
        // the app opened again, on a home screen whose pause and resume the test drives
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        myOrders(home);
        RecyclerView list = fragment(home, FlyOrderFragment.class).mBinding.rvList;
        // The pilot's list shows 8.00 for an order whose owner sees 10.00, as the detail tests
        // show.
        assertNotNull(text(row(list, 0), "总金额：8.00元"));
        click(row(list, 0).findViewById(R.id.tv_complete));
        Intent complete = started(home, CompletedActivity.class);
        assertEquals(first, complete.getIntExtra("id", 0));
        click(row(list, 0));
        assertEquals(first, started(home, OrderDetailActivity.class).getIntExtra("id", 0));
        // Cancelling a take returns the order to status 1 with no taker, and the list empties.
        click(row(list, 0).findViewById(R.id.tv_cancel));
        ok(home);
        assertEquals("已取消接单", toast());
        assertEquals(0, server.orders.get(0).takerId);
        assertEquals(1, server.orders.get(0).status);
        assertNotNull(text(list, "暂无数据"));
        take(pilot, first + 1);
        // Each reload path in turn picks up one more taken order: the 刷新接单 string event, a
        // RESULT_OK from CompletedActivity, then a pause and resume.
        EventBus.getDefault().post("刷新接单");
        settle();
        assertEquals(1, rows(list));
        take(pilot, first + 2);
        shadowOf(home).receiveResult(complete, Activity.RESULT_OK, null);
        settle();
        assertEquals(2, rows(list));
        take(pilot, first + 3);
        controller.pause().resume();
        settle();
        assertEquals(3, rows(list));
    }

    @Test
    public void orderDetailOffersTheOptionButtons() {
        HomeActivity home = signIn("13800000041");
        int first = order(server.memberByPhone("13800000041").id, 2);
        String pilot = pilot("13800000042");
        take(pilot, first + 1);
        done(pilot, first + 1);
        // With two orders, row 0 is first+1, the completed one, and row 1 is the unpaid first.
        RecyclerView list = myOrders(home);
        click(row(list, 1));
        OrderDetailActivity unpaid = follow(home, OrderDetailActivity.class);
        assertEquals("待支付", unpaid.mBinding.tvStatus.getText().toString());
        assertEquals("10.00", unpaid.mBinding.tvTotalMoney.getText().toString());
        assertEquals(View.GONE, unpaid.mBinding.tvComplete.getVisibility());
        assertEquals(View.GONE, unpaid.mBinding.tvComment.getVisibility());
        // Tapping an order picture opens a preview dialog.
        click(row(unpaid.mBinding.rvPic, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(unpaid.mBinding.tvPay);
        assertEquals("水稻 | 1亩", started(unpaid, PayActivity.class).getStringExtra("name"));
        click(unpaid.mBinding.tvCancel);
        ok(unpaid);
        // Cancelling from the detail screen sets status 6, returns RESULT_OK and closes the
        // screen.
        assertEquals(6, server.orders.get(0).status);
        assertEquals(Activity.RESULT_OK, shadowOf(unpaid).getResultCode());
        assertTrue(unpaid.isFinishing());
        click(row(list, 0));
        OrderDetailActivity done = follow(home, OrderDetailActivity.class);
        assertEquals("Wang", done.mBinding.tvFlyName.getText().toString());
        assertEquals(View.VISIBLE, done.mBinding.llAttachment.getVisibility());
        assertEquals(View.GONE, done.mBinding.tvCancel.getVisibility());
        click(done.mBinding.tvFlyPhone);
        assertEquals("tel:13800000042", shadowOf(done).getNextStartedActivity().getDataString());
        click(done.mBinding.tvAddress);
        Intent nav = started(done, NavigationActivity.class);
        // Navigation gets the field coordinates that order() sent: latitude 30.25 and longitude
        // 120.5.
        assertEquals(30.25, nav.getDoubleExtra("latitude_end", 0), 0);
        assertEquals(120.5, nav.getDoubleExtra("longitude_end", 0), 0);
        click(text(done, "确认收货"));
        ok(done);
        // Confirming receipt sets status 4 and closes the screen.
        assertEquals(4, server.orders.get(1).status);
        assertTrue(done.isFinishing());
        click(row(list, 0));
        OrderDetailActivity rated = follow(home, OrderDetailActivity.class);
        click(rated.mBinding.tvComment);
        assertEquals("Wang", started(rated, CommentActivity.class).getStringExtra("fly"));
        // the pilot's account is gone, so the order has no taker: comment opens nothing
        api("member/destroy?token=" + pilot, null);
        OrderDetailActivity noTaker = launch(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class)
                .putExtra("type", 1).putExtra("id", first + 1));
        // Clears the starts recorded on the application so that earlier starts cannot satisfy the
        // check below.
        shadowOf(app).clearNextStartedActivities();
        click(noTaker.mBinding.tvComment);
        assertNull(shadowOf(noTaker).getNextStartedActivity());
    }

    @Test
    public void orderDetailForThePilotAndByDataNo() {
        int first = order(register("13800000051"), 2);
        String pilot = pilot("13800000052");
        take(pilot, first);
        take(pilot, first + 1);
        done(pilot, first + 1);
        confirm("13800000051", first + 1);
        HomeActivity home = signIn("13800000052");
        myOrders(home);
        // The pilot sees both taken orders.
        assertEquals(2, rows(fragment(home, FlyOrderFragment.class).mBinding.rvList));
        click(row(fragment(home, FlyOrderFragment.class).mBinding.rvList, 1));
        OrderDetailActivity taken = follow(home, OrderDetailActivity.class);
        // The pilot's total is 8.00, and the pilot gets no pay button.
        assertEquals("8.00", taken.mBinding.tvTotalMoney.getText().toString());
        assertEquals(View.GONE, taken.mBinding.tvPay.getVisibility());
        click(taken.mBinding.tvComplete);
        assertEquals(first, started(taken, CompletedActivity.class).getIntExtra("id", 0));
        click(taken.mBinding.tvCancel);
        ok(taken);
        assertEquals(1, server.orders.get(0).status);
        assertEquals(0, server.orders.get(0).takerId);
        // as WalletActivity opens an income row's order
        Intent byNo = new Intent(app, OrderDetailActivity.class).putExtra("id", -1)
                .putExtra("data_no", server.orders.get(1).orderNo);
        OrderDetailActivity paid = launch(OrderDetailActivity.class, byNo);
        // Loaded by order number, the screen shows the number and status of first+1, which was
        // confirmed.
        assertEquals("订单编号：" + server.orders.get(1).orderNo, paid.mBinding.tvNo.getText().toString());
        assertEquals("待评价", paid.mBinding.tvStatus.getText().toString());
        assertEquals(View.GONE, paid.mBinding.tvComplete.getVisibility());
        // In this view the owner's phone row is hidden.
        assertEquals(View.GONE, paid.mBinding.llPersonPhone.getVisibility());
        // opened by data number, the buttons act on the loaded order's id
        Intent byFirstNo = new Intent(app, OrderDetailActivity.class).putExtra("id", -1)
                .putExtra("data_no", server.orders.get(0).orderNo);
        // first is taken again so it has a taker for the complete and cancel buttons to act on.
        take(pilot, first);
        OrderDetailActivity retaken = launch(OrderDetailActivity.class, byFirstNo);
        click(retaken.mBinding.tvComplete);
        // Both buttons use the id of the loaded order, first, not the -1 extra.
        assertEquals(first, started(retaken, CompletedActivity.class).getIntExtra("id", 0));
        click(retaken.mBinding.tvCancel);
        ok(retaken);
        assertEquals(0, server.orders.get(0).takerId);
        take(pilot, first);
        done(pilot, first);
        // Setting the app's token to the owner's makes the same intent open the owner's view,
        // where confirming receipt sets status 4.
        Common.token = login("13800000051");
        OrderDetailActivity owner = launch(OrderDetailActivity.class, byFirstNo);
        click(text(owner, "确认收货"));
        ok(owner);
        assertEquals(4, server.orders.get(0).status);
    }

    @Test
    public void navigationShowsTheField() {
        HomeActivity home = signIn("13800000061");
        order(server.memberByPhone("13800000061").id, 1);
        click(row(myOrders(home), 0));
        OrderDetailActivity detail = follow(home, OrderDetailActivity.class);
        click(detail.mBinding.tvAddress);
        NavigationActivity nav = follow(detail, NavigationActivity.class);
        // The map's camera and its first marker both sit on the field coordinates from order().
        AMap map = ((MapView) nav.findViewById(R.id.mapView)).getMap();
        assertEquals(30.25, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(120.5, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(120.5, map.getMapScreenMarkers().get(0).getPosition().longitude, 1e-9);
    }
}

/** Orders and pilots made through the server's API, and the views the order screens show. */
abstract class OrderTestBase extends AppTest {
    /** Opens the orders tab; the list of my own orders. */
    protected RecyclerView myOrders(HomeActivity home) {
        // Clicks the orders tab item, the label's parent. fragment() then returns the list of
        // whichever MyOrderFragment is attached.
        click((View) home.mBinding.tvOrder.getParent());
        return fragment(home, MyOrderFragment.class).mBinding.rvList;
    }

    /** Confirms the DialogX message dialog shown over the activity. */
    protected void ok(Activity activity) {
        click(text(activity, "确定"));
        // A second of looper time lets the dialog close and the request it started finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected void confirm(String owner, int id) {
        // Logs the owner in for a token of their own and confirms receipt through the API.
        // Common.token, which the app uses, is not changed.
        api("order/confirm?token=" + login(owner) + "&id=" + id, null);
    }

    protected static int rows(RecyclerView list) {
        // Counts the adapter's data list, not laid-out views, so rows that are off screen count
        // too.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Adds n orders (水稻, 1 亩 and 10 元 each) for the member; returns the first id. */
    protected int order(int owner, int n) {
        String token = login(server.member(owner).phone);
        // One order/add call, with area, order_price, goods_price and numbers scaled by n. For n =
        // 3 it sends area 3, order_price 30 and goods_price 6.
        api("order/add", "token=" + token + "&order_type=2&good_type=1&units=[{\"unit_id\":4,\"unit_content\":\"a\"},"
                + "{\"unit_id\":5,\"unit_content\":\"b\"}]&area=" + n + "&contact_name=Li&phone=13900000000&order_time="
                + LocalDate.now() + "&address=Field&longitude=120.5&latitude=30.25&order_price=" + 10 * n
                + "&goods_price=" + 2 * n + "&numbers=" + n + "&images=[\"iVBORw0KGgo=\"]");
        // The server appends the n orders, so the first of them sits n from the end. With 5 orders
        // already there and n = 3, index 5 holds the first new id.
        return server.orders.get(server.orders.size() - n).id;
    }

    /** The provider's payment notice, then the pilot takes the order. */
    protected void take(String pilot, int id) {
        // The payment notice goes before order/take, so the order counts as paid when the pilot
        // takes it.
        server.payNotice(String.valueOf(id));
        api("order/take?token=" + pilot + "&id=" + id, null);
    }

    protected void done(String pilot, int id) {
        // Marks the order done with the pilot's token and one attachment picture.
        api("order/done", "token=" + pilot + "&id=" + id + "&attachment=[\"iVBORw0KGgo=\"]");
    }

    /** Registers the phone, applies as a pilot and has it approved; returns a token. */
    protected String pilot(String phone) {
        register(phone);
        String token = login(phone);
        // Applies with fixed details, then approves the application on the server directly, so the
        // token returned belongs to an approved pilot.
        api("manipulator/apply", "token=" + token + "&username=Wang&idcard=110101199001011234"
                + "&idcard_images=[\"iVBORw0KGgo=\",\"iVBORw0KGgo=\"]&permit_images=[\"iVBORw0KGgo=\"]");
        server.review(server.memberByPhone(phone).id, true, "");
        return token;
    }

    /** Pulls the list down to refresh it. */
    protected void pullDown(SmartRefreshLayout layout) {
        // autoRefresh starts the refresh the way a pull-down would.
        layout.autoRefresh();
        spin();
    }

    /** Scrolls the list to its end and drags it further up for the next page. */
    protected void pullUp(SmartRefreshLayout layout, RecyclerView list) {
        // Scrolls to the last item first so that the upward drag below acts as a load-more pull.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int x = layout.getWidth() / 2, y = layout.getHeight() / 2;
        // Eleven events, a down followed by ten moves, 10 ms apart and each 30 px higher than the
        // last. The up at 110 ms lands 300 px above the start, where the last move ended.
        for (int i = 0, action = MotionEvent.ACTION_DOWN; i <= 10; i++, action = MotionEvent.ACTION_MOVE) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, x, y - i * 30, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, x, y - 300, 0));
        spin();
    }

    /** Lets the spinner open, the page load and the spinner close. */
    private void spin() {
        // The first second lets the spinner open and the request go out, settle() delivers the
        // page, and the second lets the spinner close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        // Returns the first attached fragment that is an instance of cls, subclasses included, or
        // fails the test.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    protected static View row(RecyclerView list, int position) {
        // Scrolls the position into view and idles so the list lays it out; only then does a view
        // holder exist for that position.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
