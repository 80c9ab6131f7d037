/*
 * A paged article list for the channel passed as the "type" extra; channels 3, 4 and 5 each get
 * their own title. refresh clears the list and loads page 1, and load-more raises page and fetches
 * the next page. Each result is appended to the all list that backs the adapter. Tapping a row
 * opens WebViewActivity on a relative page path carrying the row's id.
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
import net.nordazo.agriculture.adapter.InformationAdapter;
import net.nordazo.agriculture.bean.InformationList;
import net.nordazo.agriculture.databinding.ActivityInformationBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class InformationActivity extends BaseActivity<ActivityInformationBinding> {

    /**
     * Read from the "type" extra, defaulting to 0. It is sent as channel_id and selects the title.
     */
    private int type;
    /**
     * The same list object backs the adapter, so every change here is followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<InformationList> all = new ArrayList<>();
    /**
     * Pages are counted from 1. The load-more listener raises page before getInfo reads it.
     */
    private int page = 1;
    private InformationAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_information;
    }

    @Override
    public void initUI() {
        type = getIntent().getIntExtra("type", 0);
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
        if (type == 3) {
            mBinding.title.activityTitle.setText("行业资讯");
        } else if (type == 4) {
            mBinding.title.activityTitle.setText("安全生产");
        } else if (type == 5) {
            mBinding.title.activityTitle.setText("政策法规");
        }
        setAdapter();
        refresh();
    }

    private void refresh() {
        all.clear();
        // Notifying before the request clears stale rows at once instead of waiting for the
        // response.
        adapter.notifyDataSetChanged();
        page = 1;
        getInfo();
    }

    private void getInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("channel_id", String.valueOf(type));
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Common.pageSize));
        new OkHttpUtils(map, "info/my", msg -> {
            HttpResponse<ArrayList<InformationList>> baseModel = new Gson().fromJson(msg,
                    new TypeToken<HttpResponse<ArrayList<InformationList>>>() {
                    }.getType());
            // Ends whichever indicator matches the request: refresh for page 1, load-more
            // otherwise.
            if (page == 1) {
                mBinding.srFresh.finishRefresh();
            } else {
                mBinding.srFresh.finishLoadMore();
            }
            if (baseModel.getCode() == 200) {
                ArrayList<InformationList> data = baseModel.getData();
                if (data != null) {
                    // An empty first page leaves the list empty so the empty view shows, and
                    // leaves the load-more setting unchanged.
                    if (page == 1 && data.size() == 0) {
                        return;
                    }
                    // Load-more stays enabled only after a full page. With a page size of 10, 10
                    // items keep it on and 7 turn it off.
                    mBinding.srFresh.setEnableLoadMore(!(Common.pageSize > data.size()));
                    all.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.show(baseModel.getMsg());
            }
        }).get();
    }

    private void setAdapter() {
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InformationAdapter(R.layout.adapter_information, all);
        mBinding.rvList.setAdapter(adapter);
        // The ui_empty layout shows whenever all holds no rows.
        adapter.setEmptyView(R.layout.ui_empty);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(InformationActivity.this, WebViewActivity.class);
            // The path is relative and the row's id is appended as the id query parameter.
            intent.putExtra("url", "api.php/h5/info" + "?id=" + all.get(position).getId());
            startActivity(intent);
        });
    }
}
