/*
 * Second step of changing the phone number: the member types the new number, requests an SMS code
 * for it and submits both. getCode sends whatever number is in the field to member/sendCode,
 * without the token, and starts a 60-second countdown on success. submit posts the token, the new
 * phone and the code to member/changePhone. On success it closes with RESULT_OK, so
 * ModifyPhoneActivity closes as well. Unlike the first step, nothing is read from the MMKV cache
 * here.
 */
package net.nordazo.agriculture.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.LinkedHashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.MoreInfo;
import net.nordazo.agriculture.databinding.ActivityModifyPhone2Binding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class ModifyPhone2Activity extends BaseActivity<ActivityModifyPhone2Binding> {

    private TimeCount timeCount;

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("更改手机号");

    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {

    }

    public void submit(View view) {
        // Only emptiness is checked; the server judges the number's format and the code.
        if (mBinding.etPhone.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入手机号");
            return;
        }

        if (mBinding.etCode.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入验证码");
            return;
        }

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("token", Common.token);
        // The phone is read again from the field, so if it is edited after the code was requested,
        // the edited number is sent.
        paramsMap.put("phone", mBinding.etPhone.getText().toString().trim());
        paramsMap.put("sms_code", mBinding.etCode.getText().toString().trim());
        new OkHttpUtils(paramsMap, "member/changePhone", strResult -> {
            HttpResponse<Object> objectResponse = new Gson().fromJson(strResult, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            if (objectResponse.getCode() == 200) {
                setResult(RESULT_OK);
                finish();
            }
            ToastUtils.show(objectResponse.getMsg());
        }).post();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_phone2;
    }

    public void getCode(View view) {
        // Checks the typed number itself, because this screen has no stored phone to fall back on.
        if (mBinding.etPhone.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入手机号！");
            return;
        }

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("phone", mBinding.etPhone.getText().toString().trim());
        new OkHttpUtils(paramsMap, "member/sendCode", strResult -> {
            HttpResponse<MoreInfo> moreInfoResponse = new Gson().fromJson(strResult, new TypeToken<HttpResponse<MoreInfo>>() {
            }.getType());
            if (moreInfoResponse.getCode() == 200) {
                // The earlier timer is cancelled so that a resend does not leave two countdowns on
                // the button.
                if (timeCount != null) timeCount.cancel();
                timeCount = new TimeCount(60000, 1000);
                timeCount.start();
            }
            ToastUtils.show(moreInfoResponse.getMsg());
        }).get();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps its callbacks from touching views after destruction.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long l) {
            // The button stays disabled through every tick while the text counts down in whole
            // seconds; for example, 45200 ms gives 45.
            mBinding.tvCode.setEnabled(false);
            //获取验证码倒计时
            String desc = l / 1000 + "秒后重试";
            mBinding.tvCode.setText(desc);
        }

        public void onFinish() {
            mBinding.tvCode.setEnabled(true);
            mBinding.tvCode.setText("获取验证码");
        }
    }
}
