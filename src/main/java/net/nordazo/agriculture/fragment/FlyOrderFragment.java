/*
 * Shows a paged list of the user's orders from "order/my" (type 2) and lets the user open, cancel
 * or complete one. refresh empties the shared list `all`, resets `page` to 1 and calls getInfo.
 * Load-more bumps `page` and calls getInfo, whose callback appends the rows and notifies the
 * adapter. The adapter is built on that same list, and click positions index into it. setAdapter
 * must run before the first refresh because refresh notifies the adapter. The list reloads on
 * resume, on an OK activity result, after a successful cancel and on the "刷新接单" event.
 */
package net.nordazo.agriculture.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.activity.CompletedActivity;
import net.nordazo.agriculture.activity.OrderDetailActivity;
import net.nordazo.agriculture.adapter.OrderAdapter;
import net.nordazo.agriculture.bean.OrderInfo;
import net.nordazo.agriculture.databinding.FragmentMyOrderBinding;
import net.nordazo.agriculture.utils.BaseFragment;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyOrderFragment extends BaseFragment<FragmentMyOrderBinding> {


    /**
     * 1-based page number sent to the server; refresh resets it to 1 and load-more increments it
     * before each request.
     */
    private int page = 1;
    /**
     * List handed to the adapter and indexed by click positions, so it is changed in place and
     * followed by notifyDataSetChanged.
     */
    private final ArrayList<OrderInfo> all = new ArrayList<>();
    private OrderAdapter adapter;

    @Override
    public void initView(View view) {
        // Paired with the unregister in onDestroyView, so the event subscriber below only fires
        // while the fragment's view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initEvent(View view) {
        // Pull-to-refresh always restarts from the first page.
        mBinding.srFresh.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        mBinding.srFresh.setOnLoadMoreListener(refreshLayout -> {
            // The page advances before the request, so getInfo asks for the next page and its
            // callback finishes load-more rather than refresh.
            page++;
            getInfo();
        });
    }

    @Override
    public void initData(View view) {
        setAdapter();
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Clearing and notifying first removes the old rows at once; resetting page to 1 makes
     * getInfo's callback treat the reply as a first page.
     */
    private void refresh() {
        all.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getInfo();
    }

    private void getInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        params.put("type", String.valueOf(2));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(Common.pageSize));
        OkHttpUtils okHttpUtils = new OkHttpUtils(params, "order/my", json -> {
            Gson gson = new Gson();
            HttpResponse<ArrayList<OrderInfo>> response = gson.fromJson(json, new TypeToken<HttpResponse<ArrayList<OrderInfo>>>() {
            }.getType());
            // The indicator is stopped before the code check, so it also stops when the server
            // returns an error code.
            if (page == 1) {
                mBinding.srFresh.finishRefresh();
            } else {
                mBinding.srFresh.finishLoadMore();
            }
            if (response.getCode() == 200) {
                ArrayList<OrderInfo> data = response.getData();
                // With no data the list and the load-more flag stay as they were.
                if (data == null) {
                    return;
                }
                // An empty first page leaves the list empty (refresh already cleared it), so the
                // adapter's empty view shows.
                if (page == 1 && data.size() == 0) {
                    return;
                }
                // Load-more stays on only after a full page: with a page size of 10, 10 rows keep
                // it on, 7 rows turn it off, and a later empty page turns it off (10 <= 0 is
                // false).
                mBinding.srFresh.setEnableLoadMore(Common.pageSize <= data.size());
                // Clearing again on page 1 means a second first-page reply, such as from two
                // overlapping refreshes, replaces the rows instead of duplicating them.
                if (page == 1) all.clear();
                all.addAll(data);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(response.getMsg());
            }
        });
        okHttpUtils.get();
    }

    private void setAdapter() {
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new OrderAdapter(R.layout.adapter_order, all);
        mBinding.rvList.setAdapter(adapter);
        adapter.setEmptyView(R.layout.ui_empty);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(requireActivity(), OrderDetailActivity.class)
                    .putExtra("id", all.get(position).getId())
            );
        });
        // Only these two child ids reach the child click listener below.
        adapter.addChildClickViewIds(R.id.tv_cancel, R.id.tv_complete);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_cancel) {
                // The order is cancelled only after the user confirms in the dialog.
                MessageDialog.show("提示", "确定取消当前订单？", "确定", "取消")
                        .setOkButtonClickListener((baseDialog, v) -> {
                            cancel(position);
                            return false;
                        });
            } else if (view.getId() == R.id.tv_complete) {
                Intent intent = new Intent(requireContext(), CompletedActivity.class);
                intent.putExtra("id", all.get(position).getId());
                // The request code is not checked in onActivityResult; any RESULT_OK return
                // refreshes the list.
                startActivityForResult(intent, 4543);
            }
        });
    }

    /**
     * Reads the order id from `all` when the confirmation runs, then refreshes on code 200; the
     * server message is toasted whether or not it succeeded.
     */
    private void cancel(int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        params.put("id", String.valueOf(all.get(position).getId()));
        OkHttpUtils okHttpUtils = new OkHttpUtils(params, "order/manicancel", json -> {
            Gson gson = new Gson();
            HttpResponse<Object> response = gson.fromJson(json, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            if (response.getCode() == 200) {
                refresh();
            }
            ToastUtils.show(response.getMsg());
        });
        okHttpUtils.get();
    }

    /**
     * Same flow as cancel, sent to "order/done".
     */
    private void complete(int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        params.put("id", String.valueOf(all.get(position).getId()));
        OkHttpUtils okHttpUtils = new OkHttpUtils(params, "order/done", json -> {
            Gson gson = new Gson();
            HttpResponse<Object> response = gson.fromJson(json, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            if (response.getCode() == 200) {
                refresh();
            }
            ToastUtils.show(response.getMsg());
        });
        okHttpUtils.get();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if registration happened, matching the register call in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_my_order;
    }

    /**
     * 收到“刷新接单”事件时重新加载列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // The subscriber receives every String posted on the default bus; only this exact text
        // triggers a reload.
        if ("刷新接单".equals(event)) {
            refresh();
        }
    }
}
