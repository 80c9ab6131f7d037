/*
 * Pays for an order that arrives as a MoreInfo extra, through WeChat or Alipay. Picking a method
 * sets payType to 1 or 2. Submit sends order/payment with the order id and that number, and the
 * chosen SDK then runs on a worker thread with the server's reply. Alipay's outcome returns
 * through mHandler, which shows a success dialog on status 9000; that dialog posts a WXPayResult.
 * onEventMainThread is registered in initUI and unregistered in onDestroy, and it answers any such
 * event with RESULT_OK and finish. The WeChat path only sends the request and then relies on a
 * WXPayResult event to close.
 */
package net.nordazo.agriculture.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.MoreInfo;
import net.nordazo.agriculture.bean.PayResult;
import net.nordazo.agriculture.bean.WXPayResult;
import net.nordazo.agriculture.bean.WeiXinInfo;
import net.nordazo.agriculture.databinding.ActivityPayBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.DateUtils;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.Logger;
import net.nordazo.agriculture.utils.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity<ActivityPayBinding> {

    /**
     * The what code that marks Alipay results posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 0 until a method is picked, then 1 for WeChat and 2 for Alipay; the same number is sent as
     * pay_id.
     */
    private int payType;
    /**
     * Order from the info extra; when it is null, initData leaves the time, number and price views
     * blank.
     */
    private MoreInfo info;
    private IWXAPI wxapi;

    @Override
    public void initUI() {
        // This registration pairs with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);

        mBinding.title.activityTitle.setText("支付");
        // Created before any click can reach sendWxPayReq, which uses it.
        wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> {
            finish();
        });
        // Each method row swaps the two check icons and records its own choice in payType.
        mBinding.flWx.setOnClickListener(view -> {
            mBinding.ivWx.setImageResource(R.mipmap.package_selected);
            mBinding.ivAli.setImageResource(R.mipmap.package_select);
            payType = 1;
        });
        mBinding.flAli.setOnClickListener(view -> {
            mBinding.ivWx.setImageResource(R.mipmap.package_select);
            mBinding.ivAli.setImageResource(R.mipmap.package_selected);
            payType = 2;
        });
        // Submit is disabled once a payment request has been started and is re-enabled in that
        // request's response callback, whatever the code, to limit repeated submits.
        mBinding.tvSubmit.setOnClickListener(view -> {
            if (payType == 0) {
                ToastUtils.show("请选择支付方式！");
                return;
            }
            if (payType == 1) {
                wxPay();
            } else if (payType == 2) {
                aliPay();
            }

            mBinding.tvSubmit.setEnabled(false);
        });
    }

    @Override
    public void initData() {

        String name = getIntent().getStringExtra("name");

        info = (MoreInfo) getIntent().getSerializableExtra("info");
        mBinding.tvName.setText(name);

        if (info != null) {
            // The order time shown is the device's current time, not a value taken from the order.
            mBinding.tvTime.setText("下单时间：" + DateUtils.getSecondsFromDate(new Date()));
            mBinding.tvNo.setText("订单编号：" + info.getOrder_no());
            mBinding.tvTotalMoney.setText("¥" + info.getOrder_price());
        }
    }

    /**
     * Copies the server-signed prepay fields into a WeChat PayReq; packageValue is the fixed value
     * used for app payments.
     */
    private void sendWxPayReq(WeiXinInfo info) {
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.sign = info.getSign();

        wxapi.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any WXPayResult, including the one payTips posts, sets RESULT_OK and closes; the event's
     * success flag is not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayResult event) {
        setResult(RESULT_OK);
        finish();
    }

    private void payTips() {
        // The dialog can't be cancelled, so the user leaves only through its button, which posts a
        // successful WXPayResult and then finishes.
        MessageDialog.show("提示", "支付成功", "确定").setOkButton((baseDialog, v) -> {
            WXPayResult result = new WXPayResult();
            result.setSuccess(true);
            EventBus.getDefault().post(result);
            finish();
            return false;
        }).setCancelable(false);
    }

    private void wxPay() {
        WaitDialog.show("加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        map.put("id", String.valueOf(info.getId()));
        map.put("pay_id", String.valueOf(payType));

        OkHttpUtils util = new OkHttpUtils(map, "order/payment", body -> {
            Gson gson = new Gson();
            HttpResponse<WeiXinInfo> response = gson.fromJson(body, new TypeToken<HttpResponse<WeiXinInfo>>() {
            }.getType());
            if (response.getCode() == 200) {
                // The reply's WeiXinInfo is used only on code 200, and the SDK call runs on a new
                // thread.
                new Thread(() -> sendWxPayReq(response.getData())).start();
            } else {
                ToastUtils.show(response.getMsg());
            }
            mBinding.tvSubmit.setEnabled(true);
        });
        util.get();
    }

    /**
     * Signed Alipay order string from the server, kept in a field so the pay thread's lambda can
     * read it.
     */
    private String orderInfo = "";

    private void aliPay() {
        WaitDialog.show("加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        map.put("id", String.valueOf(info.getId()));
        map.put("pay_id", String.valueOf(payType));

        OkHttpUtils util = new OkHttpUtils(map, "order/payment", body -> {
            Gson gson = new Gson();
            HttpResponse<String> response = gson.fromJson(body, new TypeToken<HttpResponse<String>>() {
            }.getType());
            if (response.getCode() == 200) {
                orderInfo = response.getData();

                // payV2 blocks until the Alipay flow ends, so it runs on its own thread and
                // reports back to mHandler through a Message; true asks the SDK to show its
                // loading view.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(PayActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtils.show(response.getMsg());
            }
            mBinding.tvSubmit.setEnabled(true);
        });
        util.get();

    }

    /**
     * Built with the no-argument constructor during activity construction, so it is tied to the
     * main looper and handleMessage can touch views.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logger.e(msg.obj.toString());
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The SDK's result map is wrapped in PayResult; status 9000 leads to payTips,
                    // and every other status, a cancel included, gives the failure toast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Logger.e(payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payTips();
                    } else {
                        ToastUtils.show("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_pay;
    }
}
