/*
 * A password-reset screen. getCode asks the server for an SMS code, and forgot sends phone, code
 * and new password once the local checks pass. A 200 from member/forget sets RESULT_OK and closes
 * the screen. A 200 from member/sendCode starts a 60-second countdown that disables the code
 * button and shows the remaining seconds. The single timer field is cancelled before it is
 * replaced and again in onDestroy.
 */
package net.nordazo.agriculture.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.LinkedHashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.MoreInfo;
import net.nordazo.agriculture.databinding.ActivityForgotBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class ForgotActivity extends BaseActivity<ActivityForgotBinding> {

    /**
     * Holds at most one live countdown. It is null before the first successful send and after
     * onDestroy.
     */
    private TimeCount timeCount;

    @Override
    public int bindLayout() {
        return R.layout.activity_forgot;
    }

    @Override
    public void initUI() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    public void finishActivity(View view) {
        finish();
    }

    public void forgot(View view) {
        if (mBinding.etPhone.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入手机号！");
            return;
        }
        if (mBinding.etCode.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入验证码");
            return;
        }
        if (mBinding.etPwd.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入密码");
            return;
        }
        // The trimmed password must be 6 to 20 characters long, inclusive: 5 characters is
        // rejected and 20 is accepted. The trimmed text is also what gets sent.
        if (mBinding.etPwd.getText().toString().trim().length() < 6 || mBinding.etPwd.getText().toString().trim().length() > 20) {
            ToastUtils.show("密码长度为6~20之间！");
            return;
        }

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("phone", mBinding.etPhone.getText().toString().trim());
        map.put("sms_code", mBinding.etCode.getText().toString().trim());
        map.put("password", mBinding.etPwd.getText().toString().trim());
        new OkHttpUtils(map, "member/forget", msg -> {
            HttpResponse<Object> baseModel = new Gson().fromJson(msg,
                    new TypeToken<HttpResponse<Object>>() {
                    }.getType());
            // The server's message is toasted on success and on failure alike; on success the
            // toast comes after finish.
            if (baseModel.getCode() == 200) {
                setResult(RESULT_OK);
                finish();
            }
            ToastUtils.show(baseModel.getMsg());
        }).post();
    }

    public void getCode(View view) {
        if (mBinding.etPhone.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入手机号！");
            return;
        }

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("phone", mBinding.etPhone.getText().toString().trim());
        new OkHttpUtils(map, "member/sendCode", msg -> {
            HttpResponse<MoreInfo> baseModel = new Gson().fromJson(msg,
                    new TypeToken<HttpResponse<MoreInfo>>() {
                    }.getType());
            if (baseModel.getCode() == 200) {
                // Cancelling the old timer first keeps two countdowns from writing to tvCode at
                // once after a repeat send.
                if (timeCount != null) timeCount.cancel();
                // 60000 ms total with a tick every 1000 ms.
                timeCount = new TimeCount(60000, 1000);
                timeCount.start();
            }
            ToastUtils.show(baseModel.getMsg());
        }).get();
    }

    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            mBinding.tvCode.setEnabled(false);
            // Integer division turns the remaining milliseconds into whole seconds, so 59400 shows
            // as 59.
            String desc = l / 1000 + "秒后重试";
            mBinding.tvCode.setText(desc);
        }

        @Override
        public void onFinish() {
            mBinding.tvCode.setEnabled(true);
            mBinding.tvCode.setText("获取验证码");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks or onFinish from updating views of a destroyed activity.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }
}
