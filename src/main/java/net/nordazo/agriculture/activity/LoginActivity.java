/*
 * Signs a user in by phone and password. The login button first requires the agreement radio
 * button to be checked, then goLogin validates the two fields and sends them to member/login. A
 * 200 reply stores the session in MMKV and in Common.token. getPersonInfo then uses that token to
 * fetch the member profile, caches it, and only then opens HomeActivity and closes this screen.
 * The other links open the forgot-password and register screens, or show the policy pages in
 * WebViewActivity.
 */
package net.nordazo.agriculture.activity;

import android.content.Intent;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.tencent.mmkv.MMKV;

import java.util.LinkedHashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.LoginInfo;
import net.nordazo.agriculture.bean.MemberInfo;
import net.nordazo.agriculture.databinding.ActivityLoginBinding;
import net.nordazo.agriculture.utils.ActivityUtils;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.KeyboardUtils;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initUI() {
        // Makes the status bar fully transparent (alpha 0) with no view offset, so the layout
        // draws beneath it.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void initEvent() {
        mBinding.tvForgot.setOnClickListener(v -> {
            // Each of these handlers hides the soft keyboard, using the phone field, before it
            // leaves or validates.
            KeyboardUtils.hideKeyboard(mBinding.etPhone);
            startActivity(new Intent(this, ForgotActivity.class));
        });

        mBinding.tvRegister.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(mBinding.etPhone);
            startActivity(new Intent(this, RegisterActivity.class));
        });

        mBinding.tvLogin.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(mBinding.etPhone);
            // The agreement check runs before any field validation, so an unchecked box blocks the
            // request even when the input is valid.
            if (!mBinding.radioButton.isChecked()) {
                MessageDialog.show("提示", "请阅读并同意隐私政策和用户协议！", "确定");
                return;
            }
            goLogin();
        });

        mBinding.tvPrivacy.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            // The extra is a relative path, and WebViewActivity receives it under the "url" key.
            intent.putExtra("url", "api.php/h5/policy");
            startActivity(intent);
        });

        mBinding.tvUser.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", "api.php/h5/agreement");
            startActivity(intent);
        });
    }

    private void goLogin() {
        KeyboardUtils.hideKeyboard(mBinding.etPhone);
        if (mBinding.etPhone.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入手机号！");
            return;
        }
        if (mBinding.etPwd.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入密码！");
            return;
        }
        // Length is measured after trimming. " abc12 " counts as 5 characters and is rejected,
        // while "abc123" (6) and any 20-character password pass.
        if (mBinding.etPwd.getText().toString().trim().length() < 6 || mBinding.etPwd.getText().toString().trim().length() > 20) {
            ToastUtils.show("密码长度为6~20之间！");
            return;
        }
        WaitDialog.show(LoginActivity.this, "正在登录中...");
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The trimmed values are sent, so the request carries exactly what was validated.
        map.put("phone", mBinding.etPhone.getText().toString().trim());
        map.put("password", mBinding.etPwd.getText().toString().trim());
        OkHttpUtils okHttp = new OkHttpUtils(map, "member/login", json -> {
            HttpResponse<LoginInfo> response = new Gson().fromJson(json, new TypeToken<HttpResponse<LoginInfo>>() {
            }.getType());
            if (response.getCode() == 200) {
                LoginInfo loginInfo = response.getData();
                MMKV mmkv = MMKV.defaultMMKV();
                // Writes the session into the default MMKV store. current_time is the device time
                // in milliseconds at login and is kept next to expires_in.
                mmkv.encode("out", false);
                mmkv.encode("token", loginInfo.getToken());
                mmkv.encode("refresh_token", loginInfo.getRefresh_token());
                mmkv.encode("expires_in", loginInfo.getExpires_in());
                mmkv.encode("current_time", System.currentTimeMillis());
                // This must be set before getPersonInfo, because that request reads Common.token.
                Common.token = loginInfo.getToken();

                // The push alias is registered only when the reply carries member info; for id 42
                // it becomes "l_42".
                if (loginInfo.getMember_info()!=null) {
                    JPushInterface.setAlias(this, 0, "l_" + loginInfo.getMember_info().getId());
                }
                getPersonInfo();
            }
            // The server message is toasted on success and on failure alike.
            ToastUtils.show(response.getMsg());
        });
        okHttp.get();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down phase of Back is handled here; returning true stops the default back
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
            ActivityUtils.removeAll();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Fetches the member profile for the current token. On 200 the profile is stored as JSON under
     * "personInfo" before HomeActivity starts; any other code leaves the user on this screen
     * without a message.
     */
    private void getPersonInfo() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        OkHttpUtils okHttp = new OkHttpUtils(map, "member/memberInfo", json -> {
            HttpResponse<MemberInfo> response = new Gson().fromJson(json, new TypeToken<HttpResponse<MemberInfo>>() {
            }.getType());
            if (response.getCode() == 200) {
                MemberInfo memberInfo = response.getData();
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.encode("personInfo", new Gson().toJson(memberInfo));
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            }
        });
        okHttp.get();
    }

    @Override
    public void initData() {

    }

}
