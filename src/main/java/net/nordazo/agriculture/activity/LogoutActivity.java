/*
 * Deletes the user's account. logout asks for confirmation in a dialog, and its OK button calls
 * confirmLogout, which posts the token to member/destroy. On a 200 reply every key in the default
 * MMKV store is erased, including the session and profile written at login, and the app returns to
 * LoginActivity. The server message is toasted either way.
 */
package net.nordazo.agriculture.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.tencent.mmkv.MMKV;

import java.util.LinkedHashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.databinding.ActivityLogoutBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

/**
 * 注销账号
 */
public class LogoutActivity extends BaseActivity<ActivityLogoutBinding> {
    @Override
    public int bindLayout() {
        return R.layout.activity_logout;
    }

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("注销账号");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {

    }


    public void logout(View view) {
        // Nothing is sent until the user taps OK, because no listener is set for the Cancel
        // button.
        MessageDialog.show("提示", "注销账号后，您的信息都将被清除，确定注销吗？", "确定", "取消")
                .setOkButtonClickListener((dialog, v) -> {
                    confirmLogout();
                    return false;
                });
    }

    private void confirmLogout() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        OkHttpUtils okHttp = new OkHttpUtils(map, "member/destroy", json -> {
            HttpResponse<Object> response = new Gson().fromJson(json, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            if (response.getCode() == 200) {
                // The store is cleared before the login screen starts, so nothing from the deleted
                // account is left in it.
                MMKV.defaultMMKV().clearAll();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
            ToastUtils.show(response.getMsg());
        });
        okHttp.post();
    }
}
