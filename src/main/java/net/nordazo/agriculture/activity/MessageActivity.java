/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more. page and all are
 * shared by every step. refresh empties all and restarts at page 1, load-more increments page, and
 * getInfo requests that page from message/my and appends the result to all, which the adapter
 * displays directly. Tapping an item marks it read and, for order messages, opens the order
 * detail.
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
import net.nordazo.agriculture.adapter.MessageAdapter;
import net.nordazo.agriculture.bean.MessageInfo;
import net.nordazo.agriculture.databinding.ActivityMessageBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity<ActivityMessageBinding> {


    /**
     * A 1-based page number sent with each request. getInfo's callback also uses it to decide
     * which spinner to stop.
     */
    private int page = 1;

    /**
     * The adapter is built on this same list, so the list is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private final ArrayList<MessageInfo> all = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("消息");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> finish());

        mBinding.srFresh.setOnRefreshListener(refreshLayout -> {
            refresh();
        });

        mBinding.srFresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getInfo();
        });
    }

    @Override
    public void initData() {
        setAdapter();
        // setAdapter must run first, because refresh calls adapter.notifyDataSetChanged.
        refresh();
    }

    private void refresh() {
        all.clear();
        // Notifying right after the clear removes the old rows while the first page loads.
        adapter.notifyDataSetChanged();
        page = 1;
        getInfo();
    }

    private void getInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Common.pageSize));
        OkHttpUtils okHttp = new OkHttpUtils(map, "message/my", json -> {
            HttpResponse<ArrayList<MessageInfo>> response = new Gson().fromJson(json, new TypeToken<HttpResponse<ArrayList<MessageInfo>>>() {
            }.getType());
            // Page 1 comes from refresh and later pages from load-more, so each request stops its
            // own indicator.
            if (page == 1) {
                mBinding.srFresh.finishRefresh();
            } else {
                mBinding.srFresh.finishLoadMore();
            }
            if (response.getCode() == 200) {
                ArrayList<MessageInfo> infoList = response.getData();
                if (infoList == null) {
                    return;
                }
                // An empty first page returns before load-more is changed, leaving the adapter's
                // empty view showing.
                if (page == 1 && infoList.size() == 0) {
                    return;
                }
                // A full page means more may follow. With pageSize 10, a reply of 10 items keeps
                // load-more on, and a reply of 7 turns it off.
                mBinding.srFresh.setEnableLoadMore(Common.pageSize <= infoList.size());
                all.addAll(infoList);
                adapter.notifyDataSetChanged();
            } else {
                // A failed load-more asks for the same page next time.
                if (page > 1) page--;
                ToastUtils.show(response.getMsg());
            }

        });
        okHttp.get();
    }

    private void setAdapter() {
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(R.layout.adapter_message, all);
        mBinding.rvList.setAdapter(adapter);
        // The adapter shows this view while all is empty.
        adapter.setEmptyView(R.layout.ui_empty);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The read request is sent for every tapped item, before any navigation.
            read(position);
            if ("order".equals(all.get(position).getTable())) {
                // type is 1 when is_self matches "true" and 0 otherwise. It is passed to
                // OrderDetailActivity together with the message's foreign_id.
                int type = "true".equals(all.get(position).isIs_self()) ? 1 : 0;
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("id", all.get(position).getForeign_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the message id to mark it read; the reply is not inspected.
     */
    private void read(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        map.put("id", String.valueOf(all.get(position).getId()));
        OkHttpUtils okHttp = new OkHttpUtils(map, "message/read", json -> {

        });
        okHttp.post();
    }
}
