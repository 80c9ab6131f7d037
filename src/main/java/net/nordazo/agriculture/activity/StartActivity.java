/*
 * Shows a splash screen for one second, then either asks the user to accept the privacy terms or
 * moves on to the home or login screen. The TimeCount timer decides which by reading the "is_show"
 * flag from the "agriculture" shared preferences. Accepting the terms sets that flag and the
 * "JPush" flag, and calls init(). init() sets up push and MMKV, loads the "out" flag and the
 * stored token, and caches member info. The choice of home or login depends on Common.token and
 * out, both of which init() loads, so init() must run before that choice.
 */
package net.nordazo.agriculture.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mmkv.MMKV;
import com.zyyoona7.popup.EasyPopup;

import java.util.LinkedHashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.MemberInfo;
import net.nordazo.agriculture.utils.ActivityUtils;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;
import net.nordazo.agriculture.utils.ScreenSizeUtils;

public class StartActivity extends AppCompatActivity {


    /**
     * Holds the "is_show" and "JPush" flags; assigned in initEvent() and read later by the timer
     * and the popup handlers.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Loaded from MMKV in init(); stays false when init() never ran, and when true sends the user
     * to login even with a token.
     */
    private boolean out;
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initEvent() must run before initData(), because the timer's onFinish reads
        // sharedPreferences.
        setContentView(bindLayout());
        initUI();
        initEvent();
        initData();
    }


    public void initUI() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    public void initEvent() {
        sharedPreferences = getSharedPreferences("agriculture", MODE_PRIVATE);

        // "JPush" becomes true only in the agree handler, so returning users get push, MMKV and
        // the stored token set up at once.
        boolean isPush = sharedPreferences.getBoolean("JPush", false);
        if (isPush) {
            init();
        }
    }

    public void initData() {
        // A single one-second countdown; onTick is empty, so only onFinish matters, after 1000 ms.
        timeCount = new TimeCount(1000, 1000);
        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops onFinish from opening another screen or popup after this activity is
        // gone.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    private void showPop(View view) {
        // Sized to 4/5 of screen width and 3/5 of height, e.g. 1080x2340 gives 864x1404; outside
        // touches are disabled so the user must press agree or cancel.
        EasyPopup easyPopup = EasyPopup.create()
                .setContentView(this, R.layout.pop_privacy)
                .setWidth(ScreenSizeUtils.getInstance(this).getScreenWidth() * 4 / 5)
                .setHeight(ScreenSizeUtils.getInstance(this).getScreenHeight() * 3 / 5)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .apply();
        WebView webView = easyPopup.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        String url = Common.BASE_IMAGE_URL + "api.php/h5/policy";
        webView.loadUrl(url);
        easyPopup.findViewById(R.id.tv_register).setOnClickListener(v -> {
            Intent intent = new Intent(StartActivity.this, WebViewActivity.class);
            // Only a relative path is passed, unlike the full URL loaded into the popup's own
            // WebView.
            intent.putExtra("url", "api.php/h5/agreement");
            startActivity(intent);
        });
        easyPopup.findViewById(R.id.tv_privacy).setOnClickListener(v -> {
            Intent intent = new Intent(StartActivity.this, WebViewActivity.class);
            intent.putExtra("url", "api.php/h5/policy");
            startActivity(intent);
        });
        easyPopup.findViewById(R.id.fl_agree).setOnClickListener(v -> {
            // Runs before the home-or-login check below, so out and Common.token come from MMKV
            // rather than their defaults.
            init();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // "is_show" = "1" makes onFinish skip this popup on later launches, and "JPush" = true
            // makes initEvent call init() at startup.
            editor.putString("is_show", "1");
            editor.putBoolean("JPush", true);
            editor.apply();
            easyPopup.dismiss();
            Intent intent;
            if (!Common.token.isEmpty() && !out) {
                intent = new Intent(StartActivity.this, HomeActivity.class);
            } else {
                intent = new Intent(StartActivity.this, LoginActivity.class);
            }
            startActivity(intent);
            finish();
        });
        // Declining closes this screen and calls ActivityUtils.removeAll(), without saving either
        // flag, so the popup returns on the next launch.
        easyPopup.findViewById(R.id.fl_cancel).setOnClickListener(v -> {
            easyPopup.dismiss();
            finish();
            ActivityUtils.removeAll();
        });
        easyPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    /**
     * Sends the token to "member/memberInfo" and, on code 200 with non-null data, stores the data
     * as JSON under "personInfo" in MMKV; other codes are ignored without notice.
     */
    private void getPersonInfo() {
        final LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        new OkHttpUtils(map, "member/memberInfo", obj -> {
            Gson gson = new Gson();
            final HttpResponse<MemberInfo> response = gson.fromJson(obj, new TypeToken<HttpResponse<MemberInfo>>() {
            }.getType());
            if (response.getCode() == 200) {
                MemberInfo info = response.getData();
                if (info != null) {
                    MMKV.defaultMMKV().encode("personInfo", new Gson().toJson(info));
                }
            }
        }).get();
    }


    public int bindLayout() {
        return R.layout.activity_start;
    }

    private class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Missing key defaults to "0", so a first launch always shows the privacy popup.
            String is_show = sharedPreferences.getString("is_show", "0");
            if (is_show == null || is_show.equals("0")) {
                showPop(findViewById(R.id.ll_pop));
            } else {
                Intent intent;
                // Home only when a token exists and the "out" flag is false; otherwise login.
                if (!Common.token.isEmpty() && !out) {
                    intent = new Intent(StartActivity.this, HomeActivity.class);
                } else {
                    intent = new Intent(StartActivity.this, LoginActivity.class);
                }
                startActivity(intent);
                finish();
            }
        }
    }

    private void init() {
        //极光推送
        JPushInterface.init(this);
        MMKV.initialize(this);
        out = MMKV.defaultMMKV().decodeBool("out", false);
        // An in-memory token is kept as is; only when it is empty is the MMKV token read, and
        // member info is fetched only if that token is non-empty.
        if (TextUtils.isEmpty(Common.token)) {
            Common.token = MMKV.defaultMMKV().decodeString("token", "");
            if (!TextUtils.isEmpty(Common.token)) {
                getPersonInfo();
            }
        }
    }
}
