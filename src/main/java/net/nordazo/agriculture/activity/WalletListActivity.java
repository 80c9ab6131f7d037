/*
 * Lists wallet income and expense records from "account/my", filtered by a type and an optional
 * date range, with pull-to-refresh and load-more paging. Any filter change, whether from the type
 * menu or the date picker, goes through refresh(). refresh() clears the shared list and reloads
 * from page 1 using whatever filters are currently shown. Each response also fills the income and
 * withdrawal totals. Tapping a record opens a detail screen chosen by its action code.
 */
package net.nordazo.agriculture.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.BottomMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.adapter.WalletAdapter;
import net.nordazo.agriculture.bean.WalletInfo;
import net.nordazo.agriculture.bean.WalletList;
import net.nordazo.agriculture.databinding.ActivityWalletListBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class WalletListActivity extends BaseActivity<ActivityWalletListBinding> {

    private final ArrayList<WalletList> all = new ArrayList<>();
    private WalletAdapter adapter;
    private int page = 1;
    /**
     * Zero-based index of the chosen menu entry (0 to 3), sent as "type"; starts at 0, the first
     * entry.
     */
    private int type;

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("收支明细");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(view -> finish());
        mBinding.srFresh.setOnRefreshListener(refreshLayout -> refresh());
        mBinding.srFresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getInfo();
        });
    }

    @Override
    public void initData() {
        setAdapter();
        refresh();
    }

    public void type(View view) {
        // The menu index itself is the filter value; the label shown is the entry's text.
        BottomMenu.show("类型", new String[]{"全部", "佣金", "飞单", "提现"}).setOnMenuItemClickListener((baseDialog, text, index) -> {
            type = index;
            mBinding.tvType.setText(text);
            refresh();
            return false;
        });
    }

    public void start(View view) {
        // pickType 1 fills the start field; any other value, here 2, fills the end field.
        selectDate(1, "开始时间");
    }

    public void end(View view) {
        selectDate(2, "结束时间");
    }

    private void refresh() {
        all.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getInfo();
    }

    /**
     * Builds the query from the current page, page size, type and the date text views, so the
     * filters live only in the UI.
     */
    private void getInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Common.pageSize));
        map.put("type", String.valueOf(type));
        // Date bounds are sent only when their field holds non-blank text; otherwise the server
        // gets no bound.
        if (!mBinding.tvStart.getText().toString().trim().isEmpty()) {
            map.put("start_time", mBinding.tvStart.getText().toString().trim());
        }
        if (!mBinding.tvEnd.getText().toString().trim().isEmpty()) {
            map.put("end_time", mBinding.tvEnd.getText().toString().trim());
        }
        new OkHttpUtils(map, "account/my", obj -> {
            Gson gson = new Gson();
            HttpResponse<WalletInfo> response = gson.fromJson(obj, new TypeToken<HttpResponse<WalletInfo>>() {
            }.getType());
            // Stops the spinner that matches the request type before looking at the result.
            if (page == 1) {
                mBinding.srFresh.finishRefresh();
            } else {
                mBinding.srFresh.finishLoadMore();
            }
            if (response.getCode() == 200) {
                WalletInfo data = response.getData();
                if (data != null) {
                    // Totals are updated from every successful response, even when the list below
                    // is null or empty.
                    mBinding.tvIncome.setText("+¥" + data.getIncome());
                    mBinding.tvDraw.setText("-¥" + data.getWithdraw());
                    ArrayList<WalletList> list = data.getList();
                    if (list == null) {
                        return;
                    }
                    if (page == 1 && list.size() == 0) {
                        return;
                    }
                    // With pageSize 10, a page of 4 items disables load-more; a full page of 10
                    // leaves it enabled.
                    if (Common.pageSize > list.size()) {
                        mBinding.srFresh.setEnableLoadMore(false);
                    } else {
                        mBinding.srFresh.setEnableLoadMore(true);
                    }
                    all.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.show(response.getMsg());
            }
        }).get();
    }

    private void setAdapter() {
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WalletAdapter(R.layout.adapter_wallet, all);
        mBinding.rvList.setAdapter(adapter);
        adapter.setEmptyView(R.layout.ui_empty);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Same action mapping as the wallet screen: 1 commission, 2 order by data_no with id
            // -1, 3 withdrawal by data_no.
            if (all.get(position).getAction() == 1) {
                //代表佣金
                Intent intent = new Intent(this, CommissionActivity.class);
                intent.putExtra("id", all.get(position).getId());
                startActivity(intent);
            } else if (all.get(position).getAction() == 2) {
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("id", -1);
                intent.putExtra("data_no", all.get(position).getData_no());
                startActivity(intent);

            } else if (all.get(position).getAction() == 3) {
                Intent intent = new Intent(this, DrawDetailActivity.class);
                intent.putExtra("id", all.get(position).getData_no());
                startActivity(intent);
            }
        });
    }

    public void selectDate(final int pickType, String title) {
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
            // The "yyyy-MM-dd" text shown here is the exact value later sent as start_time or
            // end_time.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            if (pickType == 1) {
                mBinding.tvStart.setText(simpleDateFormat.format(date));
            } else {
                mBinding.tvEnd.setText(simpleDateFormat.format(date));
            }
            // Each confirmed pick reloads from page 1 with both date fields as they now stand.
            refresh();
        }).setDecorView(getWindow().getDecorView().findViewById(android.R.id.content)).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定").setContentTextSize(16).setTitleSize(15).setTitleText(title).setOutSideCancelable(true).isCyclic(true).setTitleColor(getResources().getColor(R.color.text_black)).setSubmitColor(getResources().getColor(R.color.main_bg)).setCancelColor(getResources().getColor(R.color.text_hint)).setTitleBgColor(getResources().getColor(R.color.view)).setBgColor(getResources().getColor(R.color.white)).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).isDialog(false).build();
        pvTime.show();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_wallet_list;
    }
}
