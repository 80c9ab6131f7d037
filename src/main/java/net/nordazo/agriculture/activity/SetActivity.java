/*
 * Settings screen that shows the installed version name and cache size and links to the password,
 * guide, about and privacy pages. It also offers cache clearing, an update check, account
 * cancellation and logout. setVersion stores versionCode during initData, and version() compares
 * it with the server's android number to decide whether to start DownloadUtils. Logout removes the
 * push alias and blanks the stored token and personInfo in MMKV. It then sets an "out" flag and
 * opens LoginActivity.
 */
package net.nordazo.agriculture.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.VersionInfo;
import net.nordazo.agriculture.databinding.ActivitySetBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.DataCleanManager;
import net.nordazo.agriculture.utils.DownloadUtils;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class SetActivity extends BaseActivity<ActivitySetBinding> {

    /**
     * Stays 0 if the package lookup fails, so any positive server version would then count as
     * newer.
     */
    private int versionCode;

    @Override
    public int bindLayout() {
        return R.layout.activity_set;
    }

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("设置");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void initData() {
        setVersion();
        setCache();
    }

    private void setVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // 当前应用的版本名称
            String versionName = info.versionName;
            // 当前版本的版本号
            versionCode = info.versionCode;
            // Prefixes the name, e.g. "1.2.0" shows as "V1.2.0".
            mBinding.tvVersion.setText("V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setCache() {
        try {
            // Any exception leaves the previous cache text in place.
            mBinding.tvCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearCache() {
        DataCleanManager.clearAllCache(this);
        // Re-reads the size so the label reflects the cleared cache.
        setCache();
        ToastUtils.show("缓存清除成功！");
    }

    public void modifyPwd(View view) {
        Intent intent = new Intent(this, ModifyPasswordActivity.class);
        startActivity(intent);
    }

    public void modifyPayPwd(View view) {
        Intent intent = new Intent(this, ModifyPayActivity.class);
        startActivity(intent);
    }

    public void logout(View view) {
        // Confirming only opens LogoutActivity; nothing is cleared from this screen.
        MessageDialog.show("提示", "注销账号后，您的信息都将被清除，确定注销吗？", "确定", "取消")
                .setOkButtonClickListener((baseDialog, v) -> {
                    Intent intent = new Intent(this, LogoutActivity.class);
                    startActivity(intent);

                    return false;
                });
    }

    public void useExplain(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "api.php/h5/guide");
        startActivity(intent);
    }

    public void about(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "api.php/h5/about");
        startActivity(intent);
    }

    public void privacy(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "api.php/h5/policy");
        startActivity(intent);
    }

    public void version(View view) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        OkHttpUtils okHttpUtils = new OkHttpUtils(map, "app/version", json -> {
            final HttpResponse<VersionInfo> resp = new Gson().fromJson(json, new TypeToken<HttpResponse<VersionInfo>>() {
            }.getType());
            // Non-200 replies and null data end silently, with no toast.
            if (resp.getCode() == 200) {
                if (resp.getData() != null) {
                    // A download starts only when the server number is strictly greater; equal or
                    // lower shows the up-to-date toast.
                    if (resp.getData().getAndroid() > this.versionCode) {
                        // The download address is the image base URL joined with the relative path
                        // from the server.
                        new DownloadUtils(SetActivity.this, Common.BASE_IMAGE_URL + resp.getData().getAndroid_url());
                    } else {
                        ToastUtils.show("当前已是最新版本！");
                    }
                }
            }
        });
        okHttpUtils.get();
    }

    public void clearCache(View view) {
        clearCache();
    }

    public void loginOut(View view) {
        MessageDialog.show("提示", "退出登录后需重新输入账号密码，确定退出登录？", "确定", "取消")
                .setOkButtonClickListener((baseDialog, v) -> {
                    // Unbinds this device's push alias before the local session data is wiped.
                    JPushInterface.deleteAlias(this, 0);
                    MMKV mmkv = MMKV.defaultMMKV();
                    // The token and profile are overwritten with empty strings, not removed, and
                    // "out" records the explicit logout.
                    mmkv.encode("out", true);
                    mmkv.encode("token", "");
                    mmkv.encode("personInfo", "");
                    Intent intent = new Intent(this, LoginActivity.class);
                    // Opens the login screen without finishing this activity.
                    startActivity(intent);

                    return false;
                });
    }
}
