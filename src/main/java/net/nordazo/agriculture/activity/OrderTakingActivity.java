/*
 * Shows a paged list of the user's orders from "order/my" with type 3, with pull-to-refresh and
 * load-more. The list in all is shared with the adapter, which setAdapter creates before the first
 * refresh, because refresh calls notifyDataSetChanged on it. Each page is appended to all in
 * order. Tapping a row opens OrderTakingDetailActivity, and a RESULT_OK from it reloads the list
 * from page 1.
 */
package net.nordazo.agriculture.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.adapter.OrderTakingAdapter;
import net.nordazo.agriculture.bean.OrderInfo;
import net.nordazo.agriculture.databinding.ActivityOrderTakingBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class OrderTakingActivity extends BaseActivity<ActivityOrderTakingBinding> {
    private OrderTakingAdapter adapter;
    private final ArrayList<OrderInfo> all = new ArrayList<>();
    /**
     * One-based page number. It is incremented before a load-more request and decremented back if
     * that request fails.
     */
    private int page = 1;

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("飞防接单");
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
    public int bindLayout() {
        return R.layout.activity_order_taking;
    }

    @Override
    public void initData() {
        setAdapter();
        refresh();
    }

    /**
     * The list is cleared before page 1 is requested so a reload does not append duplicates onto
     * old rows.
     */
    private void refresh() {
        all.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getInfo();
    }

    private void getInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        map.put("type", String.valueOf(3));
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Common.pageSize));
        new OkHttpUtils(map, "order/my", response -> {
            HttpResponse<ArrayList<OrderInfo>> result = new Gson().fromJson(response, new TypeToken<HttpResponse<ArrayList<OrderInfo>>>() {
            }.getType());
            // Page 1 means the request came from a refresh, so the refresh indicator is stopped;
            // any later page stops the load-more indicator.
            if (page == 1) {
                mBinding.srFresh.finishRefresh();
            } else {
                mBinding.srFresh.finishLoadMore();
            }
            if (result.getCode() == 200) {
                ArrayList<OrderInfo> data = result.getData();
                if (data != null) {
                    // An empty first page returns early, so the empty view shows and the load-more
                    // setting keeps its previous value.
                    if (page == 1 && data.size() == 0) {
                        return;
                    }
                    // For example, with a page size of 10, a page of 7 disables load-more. A full
                    // page of 10 keeps it enabled, even if the next page then comes back empty and
                    // disables it.
                    if (Common.pageSize > data.size()) {//加载的内容少于一页，表示没有更多数据
                        mBinding.srFresh.setEnableLoadMore(false);
                    } else {
                        mBinding.srFresh.setEnableLoadMore(true);
                    }
                    all.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A failed load-more asks for the same page next time.
                if (page > 1) page--;
                ToastUtils.show(result.getMsg());
            }
        }).get();
    }

    private void setAdapter() {
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderTakingAdapter(R.layout.adapter_order_taking, all);
        mBinding.rvList.setAdapter(adapter);
        adapter.setEmptyView(R.layout.ui_empty);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(OrderTakingActivity.this, OrderTakingDetailActivity.class);
            // position indexes all directly, which matches the rows because the adapter was built
            // on the same list.
            intent.putExtra("id", all.get(position).getId());
            startActivityForResult(intent, 5325);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads from page 1, whatever the request code.
        if (resultCode == RESULT_OK) {
            refresh();
        }
    }
}
