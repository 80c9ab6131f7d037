/*
 * Covers withdrawing to a bank card and the detail screens for withdrawal and commission entries.
 * The first test goes through the whole withdraw screen: with no card it offers to add one. A card
 * added through the API then appears in the popup list. A wrong trade password gives an error, the
 * forgot link opens trade-password setup, and the right password submits. The second test earns a
 * commission by running an order through add, pay, take, done and confirm with the API, then
 * withdraws part of it and opens both wallet rows.
 */
package net.nordazo.agriculture.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import net.nordazo.agriculture.AppTest;
import net.nordazo.agriculture.R;
import net.nordazo.agriculture.activity.BankAddActivity;
import net.nordazo.agriculture.activity.CommissionActivity;
import net.nordazo.agriculture.activity.DrawActivity;
import net.nordazo.agriculture.activity.DrawDetailActivity;
import net.nordazo.agriculture.activity.HomeActivity;
import net.nordazo.agriculture.activity.ModifyPayActivity;
import net.nordazo.agriculture.activity.WalletActivity;
import net.nordazo.agriculture.server.BackendServer;
import net.nordazo.agriculture.utils.Common;

import org.junit.Test;

import java.math.BigDecimal;
import java.time.LocalDate;

public class WithdrawJobTest extends AppTest {
    private static final String CARD = "6228480000000000001";

    @Test
    public void withdrawPicksCardAsksTradePasswordAndRefreshesBalance() {
        HomeActivity home = signIn("13800000001");
        BackendServer.Member m = server.memberByPhone("13800000001");
        // Balance and trade password are set on the server record before the wallet loads them.
        m.balance = new BigDecimal("100.00");
        m.trade = "123456";
        WalletActivity wallet = wallet(home);
        click(text(wallet, "提现"));
        DrawActivity draw = follow(wallet, DrawActivity.class);
        assertEquals("余额：100.00元", draw.mBinding.tvBalance.getText().toString());
        View bank = (View) draw.mBinding.tvSelect.getParent();
        click(bank);
        // With no card saved, 确定 in the prompt opens the add-card screen.
        click(text(draw, "确定"));
        started(draw, BankAddActivity.class);
        api("bank/add", "token=" + Common.token + "&account=张三&card_no=" + CARD);
        click(bank);
        click(((RecyclerView) popup(R.id.rv_list)).getChildAt(0));
        assertEquals("张三  中国农业银行", draw.mBinding.tvName.getText().toString());
        type(draw.mBinding.etMoney, "30");
        // The search is limited to llPop so that only the button inside it is matched.
        click(text(draw.mBinding.llPop, "提现"));
        // The password field is a ViewGroup whose first child takes the input, and six digits
        // submit without a button.
        TextView pwd = (TextView) ((ViewGroup) popup(R.id.et_pwd)).getChildAt(0);
        type(pwd, "654321");
        settle();
        assertEquals("交易密码错误", toast());
        click(popup(R.id.tv_forgot));
        started(draw, ModifyPayActivity.class);
        type(pwd, "123456");
        settle();
        assertEquals("提现申请已提交", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(draw).getResultCode());
        assertTrue(draw.isFinishing());
        // 100.00 less the 30 withdrawn leaves 70.00, on the server and in the cached profile.
        assertEquals("70.00", m.balance.toPlainString());
        // The withdrawal log keeps the chosen card's number.
        assertEquals(CARD, server.logs.get(0).cardNo);
        assertTrue(MMKV.defaultMMKV().decodeString("personInfo", "").contains("\"balance\":\"70.00\""));
    }

    @Test
    public void walletRowsOpenWithdrawalAndCommissionDetails() {
        HomeActivity home = signIn("13800000000");
        String owner = token("13800000002"), pilot = token("13800000003");
        server.memberByPhone("13800000003").flyStatus = 2;
        api("order/add", "token=" + owner + "&order_type=2&good_type=1&units=[{\"unit_id\":4,\"unit_content\":\"喷药\"},"
                + "{\"unit_id\":5,\"unit_content\":\"无\"}]&area=10&contact_name=李四&phone=13800000002&order_time="
                + LocalDate.now() + "&address=田间&longitude=117.2&latitude=31.8&order_price=100&numbers=1");
        String id = "id=" + server.orders.get(0).id;
        server.payNotice(server.orders.get(0).orderNo);
        api("order/take", "token=" + pilot + "&" + id);
        api("order/done", "token=" + pilot + "&" + id + "&attachment=[\"iVBORw0KGgo=\"]");
        api("order/confirm", "token=" + owner + "&" + id);
        server.memberByPhone("13800000000").trade = "123456";
        api("bank/add", "token=" + Common.token + "&account=张三&card_no=" + CARD);
        // Withdraws 2 of the 5.00 commission earned from the confirmed order.
        api("account/withdraw", "token=" + Common.token + "&bank_id=" + server.cards.get(0).id + "&password=123456&money=2");
        WalletActivity wallet = wallet(home);
        click(wallet.mBinding.rvList.getChildAt(0));
        DrawDetailActivity draw = follow(wallet, DrawDetailActivity.class);
        // 2.00 withdrawn leaves the 3.00 balance the detail screen shows, e.g. 5.00 - 2.00.
        assertEquals("审核中 2.00元 3.00元 张三 " + CARD + "  中国农业银行", String.join(" ", draw.mBinding.tvStatus.getText(),
                draw.mBinding.tvDraw.getText(), draw.mBinding.tvBalance.getText(), draw.mBinding.tvPerson.getText(),
                draw.mBinding.tvBank.getText()));
        // Row 1 is the earlier commission entry, below the newer withdrawal.
        click(wallet.mBinding.rvList.getChildAt(1));
        CommissionActivity c = follow(wallet, CommissionActivity.class);
        assertEquals("用户0002 5.00元 订单佣金 " + server.logs.get(1).addTime, String.join(" ", c.mBinding.tvName.getText(),
                c.mBinding.tvMoney.getText(), c.mBinding.tvOrder.getText(), c.mBinding.tvTime.getText()));
    }

    private WalletActivity wallet(HomeActivity home) {
        click((View) text(home, "我的").getParent());
        click((View) text(home, "我的钱包").getParent());
        return follow(home, WalletActivity.class);
    }

    private View popup(int id) {
        // Finds the view in whichever popup window opened last.
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
    }
}
