/*
 * Shows the user's balance and a paged list of wallet records from "account/my", with
 * pull-to-refresh and load-more. The balance comes from the "personInfo" JSON cached in MMKV, read
 * in every onResume, not from the list request. refresh() clears the shared list and restarts at
 * page 1. Load-more bumps the page, and a failed load-more steps it back. Tapping a record opens a
 * detail screen chosen by its action code. The withdraw button requires the cached member info and
 * its trade flag.
 */
package net.nordazo.agriculture.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.adapter.WalletAdapter;
import net.nordazo.agriculture.bean.MemberInfo;
import net.nordazo.agriculture.bean.WalletInfo;
import net.nordazo.agriculture.bean.WalletList;
import net.nordazo.agriculture.databinding.ActivityWalletBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class WalletActivity extends BaseActivity<ActivityWalletBinding> {

    /**
     * Backing list shared with the adapter; cleared on refresh and appended to per page, so each
     * change must be followed by notifyDataSetChanged.
     */
    private final ArrayList<WalletList> all = new ArrayList<>();
    private WalletAdapter adapter;
    /**
     * One-based page sent with each request; 1 marks a refresh.
     */
    private int page = 1;
    /**
     * Null until onResume finds cached member info; while null, draw() does nothing.
     */
    private MemberInfo info;

    @Override
    public void initUI() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void initEvent() {
        mBinding.activityBack.setOnClickListener(view -> finish());
        mBinding.srFresh.setOnRefreshListener(refreshLayout -> refresh());
        mBinding.srFresh.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; getInfo() decrements it again if the server reports
            // failure.
            page++;
            getInfo();
        });
    }

    @Override
    public void initData() {
        // The adapter must exist before refresh(), which calls notifyDataSetChanged on it.
        setAdapter();
        refresh();
    }

    public void bankCard(View view) {
        Intent intent = new Intent(this, BankActivity.class);
        startActivity(intent);
    }

    public void draw(View view) {
        if (info != null) {
            // Without a trade password the user is offered ModifyPayActivity instead of the
            // withdraw screen.
            if (info.isIs_trade()) {
                startActivityForResult(new Intent(this, DrawActivity.class), 7563);
            } else {
                showTips();
            }
        }
    }

    public void search(View view) {
        Intent intent = new Intent(this, WalletListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen that reports RESULT_OK reloads the list, not only the withdraw
        // screen.
        if (resultCode == RESULT_OK) {
            refresh();
        }
    }

    private void refresh() {
        all.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getInfo();
    }

    private void getInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Common.pageSize));
        new OkHttpUtils(map, "account/my", obj -> {
            Gson gson = new Gson();
            HttpResponse<WalletInfo> response = gson.fromJson(obj, new TypeToken<HttpResponse<WalletInfo>>() {
            }.getType());
            // The spinner matching the request type is stopped before the code is checked, so
            // failures also end it.
            if (page == 1) {
                mBinding.srFresh.finishRefresh();
            } else {
                mBinding.srFresh.finishLoadMore();
            }
            if (response.getCode() == 200) {
                WalletInfo data = response.getData();
                ArrayList<WalletList> list = data == null ? null : data.getList();
                // Null data or a null list adds nothing and leaves the load-more setting
                // unchanged.
                if (list == null) {
                    return;
                }
                // An empty first page returns early, leaving the adapter's empty view visible.
                if (page == 1 && list.size() == 0) {
                    return;
                }
                // A short page means no more data: with pageSize 10, 7 items disables load-more,
                // while exactly 10 keeps it on.
                if (Common.pageSize > list.size()) {
                    mBinding.srFresh.setEnableLoadMore(false);
                } else {
                    mBinding.srFresh.setEnableLoadMore(true);
                }
                all.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // A failed load-more asks for the same page next time.
                if (page > 1) page--;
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
            // Action 1 opens a commission, 2 an order by data_no with id -1, and 3 a withdrawal
            // using data_no as "id"; any other code does nothing.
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

    private void showTips() {
        MessageDialog.show("提示", "还未设置交易密码，是否前往设置？", "确定", "取消").setOkButtonClickListener((baseDialog, v) -> {
            startActivity(new Intent(this, ModifyPayActivity.class));
            return false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Written by StartActivity's member-info request; reading it here refreshes the balance
        // each time the screen returns.
        String personInfo = MMKV.defaultMMKV().decodeString("personInfo", null);
        if (personInfo != null) {
            info = new Gson().fromJson(personInfo, MemberInfo.class);
            if (info != null) {
                mBinding.tvMoney.setText("¥" + info.getBalance());
            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_wallet;
    }
}
