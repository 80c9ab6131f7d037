/*
 * Lets a signed-in member change the login password using an SMS code. initData reads the cached
 * member JSON from MMKV under "personInfo" to get the phone number. getCode asks the server to
 * text a code to that number and, on success, starts a 60-second countdown on the code button.
 * modifyPassword checks the code and the new password, then posts them with the session token.
 * Both actions depend on the phone field, so nothing is sent unless initData found a cached
 * member.
 */
package net.nordazo.agriculture.activity;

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
import net.nordazo.agriculture.databinding.ActivityModifyPasswordBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class ModifyPasswordActivity extends BaseActivity<ActivityModifyPasswordBinding> {

    /**
     * Stays null when no cached member exists, which makes getCode and modifyPassword return
     * without any message.
     */
    private String phone;
    private TimeCount timeCount;

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("修改密码");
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

    public void modifyPassword(View view) {
        if (phone == null) {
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

        // The bounds are inclusive and apply to the trimmed text: "12345" (5 characters) is
        // rejected, "  123456 " trims to 6 and passes, and the trimmed form is what gets sent.
        if (mBinding.etPwd.getText().toString().trim().length() < 6 || mBinding.etPwd.getText().toString().trim().length() > 20) {
            ToastUtils.show("密码长度为6~20之间！");
            return;
        }

        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("token", Common.token);
        paramsMap.put("phone", phone);
        paramsMap.put("sms_code", mBinding.etCode.getText().toString().trim());
        paramsMap.put("password", mBinding.etPwd.getText().toString().trim());
        new OkHttpUtils(paramsMap, "member/changePwd", strResult -> {
            HttpResponse<Object> objectResponse = new Gson().fromJson(strResult, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            // Only code 200 closes the screen with RESULT_OK; the server's message is toasted in
            // every case, so a failure leaves the form as typed.
            if (objectResponse.getCode() == 200) {
                setResult(RESULT_OK);
                finish();
            }
            ToastUtils.show(objectResponse.getMsg());
        }).post();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_password;
    }

    public void getCode(View view) {
        if (phone == null) {
            return;
        }
        // Only the stored phone is sent here, with no token, and the request goes out as a GET.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("phone", phone);
        new OkHttpUtils(paramsMap, "member/sendCode", strResult -> {
            HttpResponse<MoreInfo> moreInfoResponse = new Gson().fromJson(strResult, new TypeToken<HttpResponse<MoreInfo>>() {
            }.getType());
            if (moreInfoResponse.getCode() == 200) {
                // Cancelling the previous timer keeps two countdowns from writing to the same
                // button when a second code is requested.
                if (timeCount != null) timeCount.cancel();
                // 60000 ms in total with a 1000 ms interval gives roughly one label update per
                // second.
                timeCount = new TimeCount(60000, 1000);
                timeCount.start();
            }
            ToastUtils.show(moreInfoResponse.getMsg());
        }).get();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer touch the binding of a destroyed screen.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    /**
     * A non-static inner class, so its callbacks can reach this activity's mBinding.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long l) {
            // Disabled on every tick, so the button cannot request another code until onFinish
            // runs.
            mBinding.tvCode.setEnabled(false);
            //获取验证码倒计时
            String desc = l / 1000 + "秒后重试";
            // Integer division truncates: with 59500 ms left the label shows 59.
            mBinding.tvCode.setText(desc);
        }

        public void onFinish() {
            mBinding.tvCode.setEnabled(true);
            mBinding.tvCode.setText("获取验证码");
        }
    }
}
