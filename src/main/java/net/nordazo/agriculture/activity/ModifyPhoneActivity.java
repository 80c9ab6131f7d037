/*
 * Verifies that the member still controls the current phone before a new number can be entered.
 * initData pulls the phone from the cached "personInfo" JSON in MMKV and shows it. getCode asks
 * member/sendCode to text that number and runs a 60-second countdown on the code button. next
 * posts the token, the phone, is_self=1 and the code to member/verify. A 200 reply opens
 * ModifyPhone2Activity for a result, and this screen closes once that one returns RESULT_OK.
 */
package net.nordazo.agriculture.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.util.LinkedHashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.MemberInfo;
import net.nordazo.agriculture.bean.MoreInfo;
import net.nordazo.agriculture.databinding.ActivityModifyPhoneBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class ModifyPhoneActivity extends BaseActivity<ActivityModifyPhoneBinding> {

    /**
     * Set only from the cache; while it is null, next and getCode return without feedback.
     */
    private String phone;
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
        // The null default means a missing key skips the lookup and leaves phone null.
        String personStr = MMKV.defaultMMKV().decodeString("personInfo", null);
        if (personStr != null) {
            MemberInfo memberInfo = new Gson().fromJson(personStr, MemberInfo.class);
            if (memberInfo != null) {
                phone = memberInfo.getPhone();
                mBinding.tvPhone.setText("当前手机号：" + phone);
            }
        }
    }

    public void next(View view) {
        if (phone == null) {
            return;
        }

        if (mBinding.etCode.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入验证码");
            return;
        }

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // The token comes from Common and the phone from the cache, so the user only types the
        // code.
        paramsMap.put("token", Common.token);
        paramsMap.put("phone", phone);
        paramsMap.put("is_self", "1");
        paramsMap.put("sms_code", mBinding.etCode.getText().toString().trim());
        new OkHttpUtils(paramsMap, "member/verify", strResult -> {
            HttpResponse<Object> objectResponse = new Gson().fromJson(strResult, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            // Only code 200 advances to the next screen; the server message is toasted in both
            // cases.
            if (objectResponse.getCode() == 200) {
                Intent intent = new Intent(ModifyPhoneActivity.this, ModifyPhone2Activity.class);
                startActivityForResult(intent, 2834);
            }
            ToastUtils.show(objectResponse.getMsg());
        }).post();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked: any RESULT_OK from a launched screen finishes this one, so a
        // completed change closes both steps.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_phone;
    }

    public void getCode(View view) {
        if (phone == null) {
            return;
        }
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // Unlike next, sendCode receives only the phone, with no token, over GET.
        paramsMap.put("phone", phone);
        new OkHttpUtils(paramsMap, "member/sendCode", strResult -> {
            HttpResponse<MoreInfo> moreInfoResponse = new Gson().fromJson(strResult, new TypeToken<HttpResponse<MoreInfo>>() {
            }.getType());
            if (moreInfoResponse.getCode() == 200) {
                // A running countdown is cancelled before its replacement starts, so a resend
                // never leaves two timers driving tvCode.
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
        // Stopping the timer here keeps onTick and onFinish from touching views after the activity
        // is gone.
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
            // The button stays disabled through all ticks until onFinish re-enables it.
            mBinding.tvCode.setEnabled(false);
            //获取验证码倒计时
            String desc = l / 1000 + "秒后重试";
            // l / 1000 truncates, so 1999 ms remaining reads as 1.
            mBinding.tvCode.setText(desc);
        }

        public void onFinish() {
            mBinding.tvCode.setEnabled(true);
            mBinding.tvCode.setText("获取验证码");
        }
    }
}
