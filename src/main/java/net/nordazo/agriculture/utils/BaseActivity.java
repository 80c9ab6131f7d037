/*
 * Base class for data-binding activities. onCreate inflates the layout, sets a white status bar in
 * light mode, then calls initUI, initEvent and initData in that order, and records the activity in
 * ActivityUtils. Every onResume checks the session stored in MMKV. With no expiry data it clears
 * the token and opens LoginActivity, unless the current page is the login, register, forgot or web
 * view screen. With an expired session it asks member/refreshToken for a new token; success saves
 * the new session, and failure wipes the stored session and opens login.
 */
package net.nordazo.agriculture.utils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mmkv.MMKV;

import java.util.LinkedHashMap;

import net.nordazo.agriculture.activity.ForgotActivity;
import net.nordazo.agriculture.activity.LoginActivity;
import net.nordazo.agriculture.activity.RegisterActivity;
import net.nordazo.agriculture.activity.WebViewActivity;
import net.nordazo.agriculture.bean.LoginInfo;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Assigned in onCreate before the three init hooks run, so subclasses can use it in all of
     * them.
     */
    public T mBinding;

    public abstract int bindLayout();

    public abstract void initUI();

    public abstract void initEvent();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定视图
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), bindLayout(), null, false);
        setContentView(mBinding.getRoot());
        // 生命周期
        mBinding.setLifecycleOwner(this);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFFFF"), 0);
        // 初始化
        initUI();
        initEvent();
        initData();
        //添加
        ActivityUtils.add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            MMKV mmkv = MMKV.defaultMMKV();
            // The in-memory token is restored from MMKV only when it is empty, e.g. after the
            // process has restarted.
            if (TextUtils.isEmpty(Common.token)) {
                Common.token = mmkv.decodeString("token", "");
            }
            long expires_in = mmkv.decodeLong("expires_in");
            long current_time = mmkv.decodeLong("current_time");
            // Zero means no session was saved, or that getToken's failure branch wrote zeros.
            if (expires_in == 0 || current_time == 0) {
                if (!this.getClass().equals(LoginActivity.class)
                        && !this.getClass().equals(RegisterActivity.class)
                        && !this.getClass().equals(ForgotActivity.class)
                        && !this.getClass().equals(WebViewActivity.class)) {
                    Common.token = "";
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
            } else {
                long now = System.currentTimeMillis();
                // current_time is in milliseconds and expires_in is compared as seconds. For
                // example, saved at 1,000,000 ms with expires_in 7200 and now at 8,300,000 ms
                // gives 8300 - 1000 = 7300 > 7200, so a refresh is requested.
                if (now / 1000 - current_time / 1000 > expires_in) {
                    String refresh_token = mmkv.decodeString("refresh_token", "");
                    getToken(refresh_token);
                }
            }
        } catch (Exception e) {
            // Any exception is only logged, so onResume still finishes.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.remove(this);
    }

    private void getToken(String refresh_token) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("refresh_token", refresh_token);
        // On failure this sets "out", empties token and personInfo, and zeroes both time keys, so
        // the next onResume takes the login branch. refresh_token is left as stored.
        OkHttpUtils okHttpUtils = new OkHttpUtils(map, "member/refreshToken", json -> {
            HttpResponse<LoginInfo> httpResponse = new Gson().fromJson(json, new TypeToken<HttpResponse<LoginInfo>>() {
            }.getType());
            if (httpResponse.getCode() == 200) {
                LoginInfo data = httpResponse.getData();
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.encode("token", data.getToken());
                mmkv.encode("refresh_token", data.getRefresh_token());
                mmkv.encode("expires_in", data.getExpires_in());
                // The save time is recorded here, so token age is measured from when this response
                // arrived.
                mmkv.encode("current_time", System.currentTimeMillis());
                Common.token = data.getToken();
            } else {
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.encode("out", true);
                mmkv.encode("token", "");
                mmkv.encode("expires_in", 0);
                mmkv.encode("current_time", 0);
                mmkv.encode("personInfo", "");
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
        });
        okHttpUtils.get();
    }
}
