/*
 * Shows a paged list from "chat/chatList" inside a pull-to-refresh layout. The adapter shares the
 * list `all`: refresh clears it, resets page to 1 and refetches, and load-more bumps page and
 * appends the next batch. Tapping a row zeroes its count locally and opens WebViewActivity with
 * that entry's member id.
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
import net.nordazo.agriculture.adapter.ServiceAdapter;
import net.nordazo.agriculture.bean.ServiceInfo;
import net.nordazo.agriculture.databinding.ActivityServiceListBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class ServiceListActivity extends BaseActivity<ActivityServiceListBinding> {

    /**
     * Handed to the adapter once and never reassigned; changes go through clear/addAll followed by
     * a notify.
     */
    private final ArrayList<ServiceInfo> all = new ArrayList<>();
    private ServiceAdapter adapter;
    /**
     * One-based number of the next page to request.
     */
    private int page = 1;

    @Override
    public int bindLayout() {
        return R.layout.activity_service_list;
    }

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("技术支持");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(view -> {
            finish();
        });
        mBinding.srFresh.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        mBinding.srFresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is incremented before the request and is not rolled back if the request
            // fails.
            page++;
            getInfo();
        });
    }

    @Override
    public void initData() {
        setAdapter();
        // setAdapter must run first because refresh calls adapter.notifyDataSetChanged.
        refresh();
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
        OkHttpUtils okHttpUtils = new OkHttpUtils(map, "chat/chatList", json -> {
            final HttpResponse<ArrayList<ServiceInfo>> resp = new Gson().fromJson(json, new TypeToken<HttpResponse<ArrayList<ServiceInfo>>>() {
            }.getType());
            // Which spinner to stop is decided by page when the reply arrives.
            if (page == 1) {
                mBinding.srFresh.finishRefresh();
            } else {
                mBinding.srFresh.finishLoadMore();
            }
            if (resp.getCode() == 200) {
                ArrayList<ServiceInfo> list = resp.getData();
                if (list == null) {
                    return;
                }
                // An empty first page leaves the list empty so the empty view shows, and the
                // load-more state is unchanged.
                if (page == 1 && list.size() == 0) {
                    return;
                }
                // Load-more stays on only for a full page: with a page size of 10, 10 rows keep it
                // on and 7 turn it off.
                mBinding.srFresh.setEnableLoadMore(Common.pageSize <= list.size());
                all.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(resp.getMsg());
            }
        });
        okHttpUtils.get();
    }

    private void setAdapter() {
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceAdapter(R.layout.adapter_service, all);
        mBinding.rvList.setAdapter(adapter);
        adapter.setEmptyView(R.layout.ui_empty);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            read(position);
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", "jcnf/index.html");
            intent.putExtra("id", all.get(position).getMember_id());
            startActivity(intent);
        });
    }

    /**
     * Clears the unread count only on the client; no request is sent.
     */
    private void read(int position) {
        all.get(position).setCount(0);
        adapter.notifyItemChanged(position);
    }
}
