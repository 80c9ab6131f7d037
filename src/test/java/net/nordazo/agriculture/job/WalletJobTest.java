/*
 * Covers the wallet: the balance and recent entries, which detail screen each entry type opens,
 * withdraw gating on a trade password, the full income and expense list with type and date filters
 * and totals, and adding, editing and deleting bank cards. Each test calls signUp with its own
 * phone, which fills home and me. log() appends WalletLog rows straight into the server for me, so
 * they show only when a screen that loads them opens or reloads after they are added. Taps on list
 * rows go through tapRow, which lays the list out first.
 */
package net.nordazo.agriculture.job;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.nordazo.agriculture.AppTest;
import net.nordazo.agriculture.R;
import net.nordazo.agriculture.activity.*;
import net.nordazo.agriculture.server.BackendServer.Member;
import net.nordazo.agriculture.server.BackendServer.WalletLog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;

public class WalletJobTest extends AppTest {
    /**
     * ISO yyyy-MM-dd form, the same text the start-date field shows after a pick.
     */
    private static final String TODAY = LocalDate.now().toString();
    private HomeActivity home;
    private Member me;

    private void signUp(String phone) {
        // Version 0 keeps sign-in from offering an update.
        server.androidVersion = 0;
        home = signIn(phone);
        me = server.memberByPhone(phone);
    }

    /** Opens the wallet from the mine tab, which caches the profile it shows. */
    private WalletActivity wallet() {
        click((View) home.mBinding.tvMine.getParent());
        click(home.findViewById(R.id.fl_money));
        return follow(home, WalletActivity.class);
    }

    private WalletLog log(int action, String dataNo, String money, String day) {
        WalletLog w = new WalletLog();
        // Ids start at 900 plus the current log count, e.g. the first log on an empty server gets
        // id 900 and title 记录900; they stay distinct while logs are only appended.
        w.id = 900 + server.logs.size();
        w.memberId = me.id;
        w.action = action;
        w.title = "记录" + w.id;
        w.dataNo = dataNo;
        // Amount and running balance share one BigDecimal built from the given text.
        w.money = w.current = new BigDecimal(money);
        // Every entry is stamped 08:00:00 on the given day.
        w.addTime = day + " 08:00:00";
        server.logs.add(w);
        return w;
    }

    private static int rows(RecyclerView rv) {
        // Counts the adapter's data, so rows not laid out are included.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private void tapRow(RecyclerView rv, int position) {
        // Lays the list out at 480 by 2000 so a view holder exists for the position; without it
        // findViewHolderForAdapterPosition gives null and the click fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Picks a day in the date picker that the view opens. */
    private void date(View v, LocalDate day) {
        click(v);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(d).getView()).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Starts a load-more, then idles, settles and idles again so both the animation and the
     * request finish.
     */
    private void loadMore(com.scwang.smart.refresh.layout.SmartRefreshLayout layout) {
        layout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void walletShowsBalanceLogAndEntries() {
        signUp("13800000031");
        // The balance is set on the server before the wallet opens, so the loaded profile shows
        // ¥88.00.
        me.balance = new BigDecimal("88.00");
        WalletLog commission = log(1, "NZ1", "2.00", TODAY);
        log(2, "NZ2", "30.00", TODAY);
        // Entries come back newest first: row 0 is this withdrawal, row 1 the order entry, row 2
        // the commission.
        log(3, "TX3", "5.00", TODAY);
        WalletActivity w = wallet();
        assertEquals("¥88.00", w.mBinding.tvMoney.getText().toString());
        RecyclerView rv = w.mBinding.rvList;
        assertEquals(3, rows(rv));
        tapRow(rv, 0);
        // A withdrawal entry passes its data number as the id extra.
        assertEquals("TX3", started(w, DrawDetailActivity.class).getStringExtra("id"));
        tapRow(rv, 1);
        Intent order = started(w, OrderDetailActivity.class);
        // An order entry passes id -1 and sends its number as data_no instead.
        assertEquals(-1, order.getIntExtra("id", 0));
        assertEquals("NZ2", order.getStringExtra("data_no"));
        tapRow(rv, 2);
        // A commission entry passes its log id.
        assertEquals(commission.id, started(w, CommissionActivity.class).getIntExtra("id", 0));
        click(text(w, "银行卡"));
        started(w, BankActivity.class);
        click(text(w, "收支明细"));
        started(w, WalletListActivity.class);
        click(text(w, "提现"));
        // With no trade password, withdraw asks first and 确定 leads to trade-password setup.
        assertNotNull(text(w, "还未设置交易密码，是否前往设置？"));
        click(text(w, "确定"));
        started(w, ModifyPayActivity.class);
    }

    @Test
    public void withdrawOpensWithTradePasswordAndResultReloads() {
        signUp("13800000032");
        me.trade = "123456";
        WalletActivity w = wallet();
        assertEquals(0, rows(w.mBinding.rvList));
        click(text(w, "提现"));
        Intent request = started(w, DrawActivity.class);
        // The log is added only after DrawActivity starts, so the one row seen later can only come
        // from the reload triggered by the result.
        log(3, "TX1", "5.00", TODAY);
        shadowOf(w).receiveResult(request, Activity.RESULT_OK, null);
        settle();
        assertEquals(1, rows(w.mBinding.rvList));
    }

    @Test
    public void searchFiltersByTypeAndDatesWithTotals() {
        signUp("13800000033");
        // Ten order entries of 10.00 plus a 2.00 commission give income 102.00; the 5.00
        // withdrawal dated 2020-01-01 gives the -¥5.00 total.
        for (int i = 0; i < 10; i++) log(2, "NZ" + i, "10.00", TODAY);
        log(1, "NZ1", "2.00", TODAY);
        log(3, "TX1", "5.00", "2020-01-01");
        click(text(wallet(), "收支明细"));
        WalletListActivity l = follow(home, WalletListActivity.class);
        assertEquals("+¥102.00", l.mBinding.tvIncome.getText().toString());
        assertEquals("-¥5.00", l.mBinding.tvDraw.getText().toString());
        // The first page holds ten of the twelve entries; loading more brings in the other two.
        assertEquals(10, rows(l.mBinding.rvList));
        loadMore(l.mBinding.srFresh);
        assertEquals(12, rows(l.mBinding.rvList));
        click(l.mBinding.tvType);
        menu(l, "提现");
        assertEquals("提现", l.mBinding.tvType.getText().toString());
        // Filtering to withdrawals leaves one row with no income.
        assertEquals(1, rows(l.mBinding.rvList));
        assertEquals("+¥0.00", l.mBinding.tvIncome.getText().toString());
        click(l.mBinding.tvType);
        menu(l, "全部");
        // Starting today drops the 2020 withdrawal, so the withdrawal total becomes -¥0.00 while
        // income stays at 102.00.
        date(l.mBinding.tvStart, LocalDate.now());
        assertEquals(TODAY, l.mBinding.tvStart.getText().toString());
        assertEquals("+¥102.00", l.mBinding.tvIncome.getText().toString());
        assertEquals("-¥0.00", l.mBinding.tvDraw.getText().toString());
        // An end date in January 2020, before the start date, leaves no entries and no income.
        date(l.mBinding.tvEnd, LocalDate.of(2020, 1, 31));
        assertEquals("+¥0.00", l.mBinding.tvIncome.getText().toString());
        assertEquals(0, rows(l.mBinding.rvList));
    }

    @Test
    public void bankCardsAddEditDelete() {
        signUp("13800000034");
        click(text(wallet(), "银行卡"));
        BankActivity bank = follow(home, BankActivity.class);
        assertEquals(0, rows(bank.mBinding.rvList));
        click(bank.mBinding.title.activityRight);
        Intent request = started(bank, BankAddActivity.class);
        BankAddActivity add = launch(BankAddActivity.class, request);
        type(add.mBinding.etName, "张三");
        // Clicking the card field opens a separate input, found after one second of idling as the
        // first EditText that is neither form field.
        click(add.mBinding.etCard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText input = (EditText) find(add.getWindow().getDecorView(), add.mBinding.etName, add.mBinding.etCard);
        input.setText("6228480012345678");
        // Confirming the input copies the number into etCard and fills in bank information for it.
        click(text(add, "确定"));
        assertEquals("6228480012345678", add.mBinding.etCard.getText().toString());
        assertEquals("中国农业银行 - 借记卡", add.mBinding.tvBankInfo.getText().toString());
        click(add.mBinding.tvSubmit);
        assertEquals(1, server.cards.size());
        assertEquals("张三", server.cards.get(0).account);
        // The add screen's own result code is handed back to the bank list, which then reloads.
        shadowOf(bank).receiveResult(request, shadowOf(add).getResultCode(), null);
        settle();
        assertEquals(1, rows(bank.mBinding.rvList));
        tapRow(bank.mBinding.rvList, 0);
        request = started(bank, BankAddActivity.class);
        BankAddActivity edit = launch(BankAddActivity.class, request);
        assertEquals("张三", edit.mBinding.etName.getText().toString());
        // While editing, the bank info shows the bank name without the card type.
        assertEquals("中国农业银行", edit.mBinding.tvBankInfo.getText().toString());
        type(edit.mBinding.etName, "李四");
        click(edit.mBinding.tvModify);
        assertEquals("李四", server.cards.get(0).account);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The same request intent opens the card again for deletion.
        BankAddActivity del = launch(BankAddActivity.class, request);
        click(del.mBinding.tvDelete);
        // The clock advances so the delete confirmation is showing before 确定 is searched for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(text(del, "确定"));
        assertTrue(server.cards.isEmpty());
        shadowOf(bank).receiveResult(request, shadowOf(del).getResultCode(), null);
        settle();
        assertEquals(0, rows(bank.mBinding.rvList));
    }

    /** The first EditText under root that is none of the given ones. */
    private static View find(View root, View... not) {
        // Searches depth-first, checking a view before its children, and returns null when no
        // other EditText exists.
        if (root instanceof EditText && !java.util.Arrays.asList(not).contains(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), not);
                if (v != null) return v;
            }
        }
        return null;
    }
}
