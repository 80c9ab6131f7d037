/*
 * Registers a new account by checking the phone, password, SMS code and agreement checkbox, then
 * posting them to "member/register" and closing the screen when the server answers with code 200.
 * A separate request to "member/sendCode" asks for a verification code. On success it starts a
 * 60-second countdown that disables tvCode and rewrites its label every second. The running
 * countdown is kept in one field, so a repeat request cancels the old timer first, and onDestroy
 * cancels it as well. The agreement and privacy handlers open WebViewActivity with a relative page
 * path.
 */
package net.nordazo.agriculture.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.LinkedHashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.MoreInfo;
import net.nordazo.agriculture.databinding.ActivityRegisterBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {

    /**
     * Current countdown; null before the first successful code request and again after onDestroy.
     */
    private TimeCount timeCount;
    /**
     * Mirrors the agreement radio button; register refuses to submit while this is false.
     */
    private boolean checked = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initUI() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void initEvent() {
        mBinding.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checked = isChecked;
        });
    }

    @Override
    public void initData() {
    }

    public void finishActivity(View view) {
        finish();
    }

    public void register(View view) {
        // Checks run in order and each failure shows one toast and returns, so only the first
        // problem is reported.
        if (mBinding.etPhone.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入手机号！");
            return;
        }
        if (mBinding.etPwd.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入密码！");
            return;
        }
        // Length is measured after trim: 6 and 20 characters pass, 5 or 21 fail.
        if (mBinding.etPwd.getText().toString().trim().length() < 6 ||
                mBinding.etPwd.getText().toString().trim().length() > 20) {
            ToastUtils.show("密码长度为6~20之间！");
            return;
        }
        if (mBinding.etCode.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入验证码！");
            return;
        }
        if (!checked) {
            ToastUtils.show("请同意用户协议和隐私政策！");
            return;
        }
        // Insertion order is kept, so the parameters stay phone, password, sms_code.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("phone", mBinding.etPhone.getText().toString().trim());
        map.put("password", mBinding.etPwd.getText().toString().trim());
        map.put("sms_code", mBinding.etCode.getText().toString().trim());
        OkHttpUtils okHttpUtils = new OkHttpUtils(map, "member/register", json -> {
            // Parsed with an Object payload because only the code and message are read.
            final HttpResponse<Object> resp = new Gson().fromJson(json, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            if (resp.getCode() == 200) {
                finish();
            }
            // The server message is shown on every reply, including after finish() on success.
            ToastUtils.show(resp.getMsg());
        });
        okHttpUtils.post();
    }

    public void getCode(View view) {
        if (mBinding.etPhone.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入手机号！");
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("phone", mBinding.etPhone.getText().toString().trim());
        OkHttpUtils okHttpUtils = new OkHttpUtils(map, "member/sendCode", json -> {
            final HttpResponse<MoreInfo> resp = new Gson().fromJson(json, new TypeToken<HttpResponse<MoreInfo>>() {
            }.getType());
            if (resp.getCode() == 200) {
                // Cancelling first keeps a single timer driving tvCode when a code is requested
                // again.
                if (timeCount != null) timeCount.cancel();
                // 验证码倒计时60s
                timeCount = new TimeCount(60000, 1000);
                timeCount.start();
            }
            ToastUtils.show(resp.getMsg());
        });
        okHttpUtils.get();
    }

    public void personRegister(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "api.php/h5/agreement");
        startActivity(intent);
    }

    public void privacy(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "api.php/h5/policy");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks no longer touch the binding of a destroyed activity.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    /**
     * Locks tvCode while counting and restores its enabled state and label when the time runs out.
     */
    private class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long l) {//计时过程显示
            mBinding.tvCode.setEnabled(false);//禁用按钮
            // Remaining milliseconds are truncated to whole seconds, e.g. 59400 ms shows 59.
            String time = l / 1000 + "秒后重试";
            mBinding.tvCode.setText(time);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mBinding.tvCode.setEnabled(true);//激活相应按钮
            mBinding.tvCode.setText("获取验证码");
        }
    }
}
