/*
 * Checks rules inside the protection screens without the home flow: package pricing in
 * PackageAdapter, the order of the start form's field checks and its total, the decimal input
 * filter, and how UnitAdapter writes typed text back to its items. The adapters are hosted in a
 * plain RecyclerView on a bare Activity built by Robolectric.
 */
package net.nordazo.agriculture.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.nordazo.agriculture.AppTest;
import net.nordazo.agriculture.R;
import net.nordazo.agriculture.activity.MapActivity;
import net.nordazo.agriculture.activity.StartProtectActivity;
import net.nordazo.agriculture.adapter.PackageAdapter;
import net.nordazo.agriculture.adapter.UnitAdapter;
import net.nordazo.agriculture.bean.PackageInfo;
import net.nordazo.agriculture.bean.UnitInfo;
import net.nordazo.agriculture.databinding.ActivityStartProtectBinding;
import net.nordazo.agriculture.utils.DecimalDigitsInputFilter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;

@Config(qualifiers = "h1000dp")
public class ProtectRulesTest extends AppTest {
    @Test
    public void packageProviderPricesTheSelectedGoodsOfOnePackage() {
        // Package A's goods add up to 0.50 + 2 + 3 + 4 + 5 = 14.50; package B has one good.
        ArrayList<PackageInfo> list = new Gson().fromJson("[{id:1,name:'A',goods_list:[{id:1,name:'a1',price:'0.50'},"
                + "{id:2,name:'a2',price:'2'},{id:3,name:'a3',price:'3'},{id:4,name:'a4',price:'4'},{id:5,name:'a5',price:'5'}]},"
                + "{id:2,name:'B',goods_list:[{id:6,name:'b1',price:'1'}]}]", new TypeToken<ArrayList<PackageInfo>>() {
        }.getType());
        // packages gives the adapter a fee of 8.00 and type 1.
        RecyclerView rv = packages(list, 1);
        tap(rv, "A");
        // Type 1 adds the fee: 14.50 + 8.00 = 22.50, and the row notes that the fee is included.
        assertEquals("22.50 元/亩 (含飞防费用)", price(rv));
        tap(rv, "a5");
        assertEquals("18.50", price(rv).substring(0, 5));
        tap(rv, "a5");
        tap(rv, "a1");
        assertEquals("22.50", price(rv).substring(0, 5));
        tap(rv, "a2");
        // After tapping a2, row A's price block is hidden.
        assertEquals(View.GONE, ProtectJobTest.row(rv, "A").findViewById(R.id.ll_price).getVisibility());
        tap(rv, "B");
        // Choosing B clears the selection of A and of its fourth good, and A's goods, such as a3,
        // are no longer shown.
        assertFalse(list.get(0).isSelect() || list.get(0).getGoods_list().get(3).isSelect());
        assertNull(text(rv, "a3"));
        // The same list in a new adapter of type 3 prices A at the goods sum alone, 14.50, with no
        // fee and no note.
        rv = packages(list, 3);
        tap(rv, "A");
        assertEquals("14.50 元/亩", price(rv));
    }

    @Test
    public void startProtectChecksFieldsInScreenOrderAndFloorsTheTotal() {
        signIn("13800000005");
        StartProtectActivity sp = launch(StartProtectActivity.class);
        ActivityStartProtectBinding b = sp.mBinding;
        // Name and phone are cleared first so that their checks are reached in turn.
        type(b.tvPersonName, "");
        type(b.tvPersonPhone, "");
        // fill[i], open[i] and toasts[i] describe the same field: each submit toasts the first
        // field still empty, open[i] taps that field's opener when it has one, and fill[i] fills
        // the field, so the next submit reaches the next one; the map's result is handed to the
        // form directly, without running MapActivity.
        Runnable[] fill = {
                () -> click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)),
                () -> shadowOf(sp).receiveResult(started(sp, MapActivity.class), Activity.RESULT_OK, new Intent()
                        .putExtra("address", "北纬30.50000 东经114.30000").putExtra("latitude", "30.5").putExtra("longitude", "114.3")),
                () -> ProtectJobTest.pickItem(sp, "苗期"),
                () -> ProtectJobTest.pickItem(sp, "稻飞虱"),
                () -> type(b.rvList.getChildAt(2).findViewById(R.id.et_value), "平地"),
                () -> {
                    // The area goes into the DialogX input opened by b.etArea and is confirmed
                    // with 确定.
                    type(sp.getWindow().getDecorView().findViewById(com.kongzue.dialogx.R.id.txt_input), "8");
                    click(text(sp, "确定"));
                },
                () -> type(b.tvPersonName, "张三"),
                () -> type(b.tvPersonPhone, "13800000005"),
                () -> type(b.tvPrice, "0"),
                () -> type(b.etNum, "1")};
        // null means the field is filled directly, with no opener to tap.
        View[] open = {(View) b.tvDate.getParent(), (View) b.tvAddress.getParent(), b.rvList.getChildAt(0),
                b.rvList.getChildAt(1), null, b.etArea, null, null, null, null};
        String[] toasts = {"请选择作业日期！", "请选择作业地址！", "请选择作物生长期", "请选择防治对象", "请输入地块情况", "请输入田块面积！",
                "请输入联系人姓名！", "请输入手机号！", "请输入每亩单价！", "请输入飞手数量！"};
        for (int i = 0; i < toasts.length; i++) {
            click(b.tvSubmit);
            assertEquals(toasts[i], toast());
            if (open[i] != null) click(open[i]);
            fill[i].run();
            settle();
        }
        // Area 8 at price 0 gives 0, yet the total is shown as ¥0.01.
        assertEquals("¥0.01", b.tvTotalMoney.getText().toString());
        type(b.tvPrice, "12.5");
        // 8 × 12.5 = 100, shown as ¥100.0; the posted order stores orderPrice 100.00 and area 8.
        assertEquals("¥100.0", b.tvTotalMoney.getText().toString());
        click(b.tvSubmit);
        assertEquals("100.00 8", server.orders.get(0).orderPrice + " " + server.orders.get(0).area);
    }

    @Test
    public void decimalDigitsFilterKeepsNineIntegerDigitsAndTwoDecimals() {
        EditText et = new EditText(app);
        // Each character is appended on its own, so the filter judges every keystroke as typing
        // would.
        et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});
        for (String s : ".555".split("")) et.append(s);
        // A leading dot becomes 0., and the third decimal 5 is refused, so .555 ends as 0.55.
        assertEquals("0.55", et.getText().toString());
        et.setText("");
        for (String s : "1234567890..".split("")) et.append(s);
        // The tenth integer digit and the second dot are refused, which leaves 123456789.
        assertEquals("123456789.", et.getText().toString());
        et.getText().delete(0, 1);
        // Deleting the first digit is accepted.
        assertEquals("23456789.", et.getText().toString());
        et.setText("123456789");
        // the last digit selected and typed over
        et.getText().replace(8, 9, "0");
        // Replacing one of the nine digits keeps the count at nine, so the edit is accepted.
        assertEquals("123456780", et.getText().toString());
    }

    @Test
    public void unitRowTypesIntoTheItemItIsBoundTo() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        UnitAdapter adapter = new UnitAdapter(R.layout.adapter_unit);
        rv.setAdapter(adapter);
        ArrayList<UnitInfo> rows = new Gson().fromJson("[{name:'a',value:'1'},{name:'b',value:'2'}]",
                new TypeToken<ArrayList<UnitInfo>>() {
                }.getType());
        adapter.setList(rows);
        // one row view, reused for the second item as the list scrolls
        BaseViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        ((EditText) holder.getView(R.id.et_value)).setText("3");
        assertEquals("1 3", rows.get(0).getValue() + " " + rows.get(1).getValue());
    }

    /**
     * Hosts PackageAdapter for list, with fee 8.00 and the given type, on a bare Activity; setting
     * it as the content view and settling lays the rows out so they can be found by text.
     */
    private RecyclerView packages(ArrayList<PackageInfo> list, int type) {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        PackageAdapter adapter = new PackageAdapter(list, "8.00", type);
        rv.setAdapter(adapter);
        adapter.setList(list);
        a.setContentView(rv);
        settle();
        return rv;
    }

    private void tap(RecyclerView rv, String label) {
        click(ProtectJobTest.row(rv, label));
        // Lets 100ms of main-looper time pass so that work posted by the click has run before the
        // rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String price(RecyclerView rv) {
        // Reads row A's price and the fee note beside it, joined by a space.
        View row = ProtectJobTest.row(rv, "A");
        return ((TextView) row.findViewById(R.id.tv_price)).getText() + " " + ((TextView) row.findViewById(R.id.tv_fly)).getText();
    }
}
