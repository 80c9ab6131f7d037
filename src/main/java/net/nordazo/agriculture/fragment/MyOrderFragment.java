/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more, and lets each row
 * cancel, pay, comment on or confirm an order, or dial the taker's phone. The list `all` is shared
 * by the adapter and every callback: getInfo appends server pages to it, and refresh empties it
 * and restarts from page 1. Server actions that succeed, activities returning RESULT_OK and any
 * WXPayResult event all call refresh, so the list reloads from the first page. setAdapter must run
 * before the first refresh, because refresh calls adapter.notifyDataSetChanged.
 */
package net.nordazo.agriculture.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import net.nordazo.agriculture.activity.CommentActivity;
import net.nordazo.agriculture.activity.OrderDetailActivity;
import net.nordazo.agriculture.activity.PayActivity;
import net.nordazo.agriculture.adapter.MyOrderAdapter;
import net.nordazo.agriculture.bean.MoreInfo;
import net.nordazo.agriculture.bean.OrderInfo;
import net.nordazo.agriculture.bean.WXPayResult;
import net.nordazo.agriculture.databinding.FragmentMyOrderBinding;
import net.nordazo.agriculture.utils.BaseFragment;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseFragment<FragmentMyOrderBinding> {
    /**
     * The adapter holds this same list by reference, so every change here must be followed by a
     * notify call.
     */
    private final ArrayList<OrderInfo> all = new ArrayList<>();
    /**
     * Page numbers start at 1. The response handler reads this value to tell a first-page load
     * from a load-more.
     */
    private int page = 1;

    private MyOrderAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroyView, so WXPayResult events reach only a
        // fragment whose view is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initEvent(View view) {
        mBinding.srFresh.setOnRefreshListener(refreshLayout -> refresh());
        mBinding.srFresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request goes out, so the handler treats the response
            // as a load-more and calls finishLoadMore.
            page++;
            getInfo();
        });
    }

    @Override
    public void initData(View view) {
        // Must come first, because refresh needs the adapter to exist.
        setAdapter();
        refresh();
    }

    private void refresh() {
        // The list is emptied and redrawn at once, and page is reset so the response is handled as
        // page 1.
        all.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getInfo();
    }

    private void getInfo() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        map.put("type", String.valueOf(1));
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Common.pageSize));
        OkHttpUtils okHttpUtils = new OkHttpUtils(map, "order/my", json -> {
            HttpResponse<ArrayList<OrderInfo>> httpResponse = new Gson().fromJson(json, new TypeToken<HttpResponse<ArrayList<OrderInfo>>>() {
            }.getType());
            // The indicator is stopped before the code is checked, so both success and failure end
            // the spinner.
            if (page == 1) {
                mBinding.srFresh.finishRefresh();
            } else {
                mBinding.srFresh.finishLoadMore();
            }

            if (httpResponse.getCode() == 200) {
                ArrayList<OrderInfo> data = httpResponse.getData();
                if (data != null) {
                    // An empty first page returns without changes, which leaves the
                    // already-cleared list showing the adapter's empty view.
                    if (page == 1 && data.size() == 0) {
                        return;
                    }
                    // Load-more stays on only after a full page. With pageSize 10, a response of 7
                    // rows turns it off; a response of 10 rows keeps it on even if the next page
                    // turns out empty.
                    mBinding.srFresh.setEnableLoadMore(Common.pageSize <= data.size());
                    // A first page replaces whatever the list holds rather than being appended to
                    // it.
                    if (page == 1) all.clear();
                    all.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A non-200 code shows the server's message. A 200 code with null data changes
                // nothing.
                ToastUtils.show(httpResponse.getMsg());
            }
        });
        okHttpUtils.get();
    }

    private void setAdapter() {
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new MyOrderAdapter(R.layout.adapter_my_order, all);
        mBinding.rvList.setAdapter(adapter);
        adapter.setEmptyView(R.layout.ui_empty);
        adapter.setOnItemClickListener((adapter, view, position) -> {

            Intent intent = new Intent(requireActivity(), OrderDetailActivity.class);
            intent.putExtra("type", 1);
            // Position indexes `all` directly, because the adapter shows that same list.
            intent.putExtra("id", all.get(position).getId());
            startActivityForResult(intent, 2314);
        });
        // Only views registered here send clicks to the child listener below.
        adapter.addChildClickViewIds(R.id.tv_cancel, R.id.tv_pay, R.id.tv_complete, R.id.tv_comment, R.id.tv_confirm, R.id.tv_contact);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_cancel) {
                //取消订单
                MessageDialog.show("提示", "确定取消当前订单？", "确定", "取消").setOkButtonClickListener((dialog, v) -> {
                    cancel(position);
                    return false;
                });
            } else if (view.getId() == R.id.tv_pay) {
                //付款
                pay(position);
            } else if (view.getId() == R.id.tv_comment) {
                //评论
                comment(position);
            } else if (view.getId() == R.id.tv_confirm) {
                //确认收货
                MessageDialog.show("提示", "确定当前订单已收货？", "确定", "取消").setOkButtonClickListener((dialog, v) -> {
                    confirmOrder(position);
                    return false;
                });
            } else if (view.getId() == R.id.tv_contact) {
                //联系飞手
                if (all.get(position) != null && all.get(position).getTake() != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + all.get(position).getTake().getPhone());
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Posts the order id to order/confirm. On code 200 the list reloads from page 1, and the
     * server message is shown in either case.
     */
    private void confirmOrder(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        map.put("id", String.valueOf(all.get(position).getId()));
        OkHttpUtils okHttpUtils = new OkHttpUtils(map, "order/confirm", json -> {
            HttpResponse httpResponse = new Gson().fromJson(json, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            if (httpResponse.getCode() == 200) {
                refresh();
            }
            ToastUtils.show(httpResponse.getMsg());
        });
        okHttpUtils.get();
    }

    /**
     * Same flow as confirmOrder, sent to order/cancel after the user accepts the dialog.
     */
    private void cancel(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        map.put("id", String.valueOf(all.get(position).getId()));
        OkHttpUtils okHttpUtils = new OkHttpUtils(map, "order/cancel", json -> {
            HttpResponse httpResponse = new Gson().fromJson(json, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            if (httpResponse.getCode() == 200) {
                refresh();
            }
            ToastUtils.show(httpResponse.getMsg());
        });
        okHttpUtils.get();
    }

    /**
     * Does nothing when the order has no goods type. Otherwise it copies the order's id, three
     * price fields and order number into a MoreInfo for PayActivity. The label joins the type name
     * and the area, e.g. name "A" and area 20 give "A | 20亩".
     */
    private void pay(int position) {
        OrderInfo orderInfo = all.get(position);
        if (orderInfo.getGood_type() != null) {
            MoreInfo moreInfo = new MoreInfo();
            moreInfo.setId(orderInfo.getId());
            moreInfo.setOrder_price(orderInfo.getOrder_price());
            moreInfo.setBuild_price(orderInfo.getBuild_price());
            moreInfo.setGoods_price(orderInfo.getGoods_price());
            moreInfo.setOrder_no(orderInfo.getOrder_no());

            Intent intent = new Intent(requireActivity(), PayActivity.class);
            intent.putExtra("info", moreInfo);
            intent.putExtra("name", orderInfo.getGood_type().getName() + " | " + orderInfo.getArea() + "亩");
            startActivityForResult(intent, 2314);
        }
    }

    private void comment(int position) {
        // Needs both a taker and a goods type. The taker's username is passed as "fly", and the
        // label is built the same way as in pay.
        if (all.get(position).getTake() != null && all.get(position).getGood_type() != null) {
            Intent intent = new Intent(requireActivity(), CommentActivity.class);
            intent.putExtra("id", all.get(position).getId());
            intent.putExtra("fly", all.get(position).getTake().getUsername());
            intent.putExtra("name", all.get(position).getGood_type().getName() + " | " + all.get(position).getArea() + "亩");
            startActivityForResult(intent, 2314);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored, so any started activity that returns RESULT_OK triggers a
        // reload.
        if (resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayResult wxPayResult) {
        refresh();
    }
}
