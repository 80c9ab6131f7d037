/*
 * First step of setting the trade password: the member proves ownership of the cached phone number
 * with an SMS code before the second step opens. initData loads the phone from the MMKV
 * "personInfo" JSON. getCode has the server text a code and starts a 60-second countdown on the
 * button. next posts the code with the token and is_self=1 to member/verify. On success
 * ModifyPay2Activity is started for a result, and a RESULT_OK from it closes this screen too. The
 * layout and binding are the same ones the phone-change screen uses.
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

public class ModifyPayActivity extends BaseActivity<ActivityModifyPhoneBinding> {

    /**
     * Null until initData finds a cached member; getCode and next do nothing while it is null.
     */
    private String phone;
    private TimeCount timeCount;

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("设置交易密码");

    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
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

        // Only the emptiness of the trimmed code is checked here; whether it is correct is left to
        // member/verify.
        if (mBinding.etCode.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入验证码");
            return;
        }

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("token", Common.token);
        paramsMap.put("phone", phone);
        paramsMap.put("is_self", "1");
        paramsMap.put("sms_code", mBinding.etCode.getText().toString().trim());
        new OkHttpUtils(paramsMap, "member/verify", strResult -> {
            HttpResponse<Object> objectResponse = new Gson().fromJson(strResult, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            // The next screen starts only on code 200; the server message is toasted in both
            // cases, so a wrong code keeps the user here.
            if (objectResponse.getCode() == 200) {
                Intent intent = new Intent(ModifyPayActivity.this, ModifyPay2Activity.class);
                startActivityForResult(intent, 2834);
            }
            ToastUtils.show(objectResponse.getMsg());
        }).post();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, and only RESULT_OK finishes this screen; backing out of
        // the next screen returns here.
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
        paramsMap.put("phone", phone);
        new OkHttpUtils(paramsMap, "member/sendCode", strResult -> {
            HttpResponse<MoreInfo> moreInfoResponse = new Gson().fromJson(strResult, new TypeToken<HttpResponse<MoreInfo>>() {
            }.getType());
            if (moreInfoResponse.getCode() == 200) {
                // A running timer is cancelled before it is replaced, which avoids two countdowns
                // updating the same button.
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
        // Cancelled so that no tick reaches the views after destruction.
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
            // Disabling on each tick keeps the button inactive for the whole 60 seconds until
            // onFinish turns it back on.
            mBinding.tvCode.setEnabled(false);
            //获取验证码倒计时
            String desc = l / 1000 + "秒后重试";
            // The label shows whole seconds through integer division; for example, 30999 ms shows
            // 30.
            mBinding.tvCode.setText(desc);
        }

        public void onFinish() {
            mBinding.tvCode.setEnabled(true);
            mBinding.tvCode.setText("获取验证码");
        }
    }
}
