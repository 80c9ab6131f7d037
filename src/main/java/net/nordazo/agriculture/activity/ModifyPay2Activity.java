/*
 * Second step of setting the trade password. The screen opens the soft keyboard on a grid password
 * view and, once every cell is filled, sends the entry with the session token to
 * member/changeTrade. A successful change triggers a fresh member/memberInfo fetch. Its result
 * overwrites the cached "personInfo" JSON in MMKV before the screen closes with RESULT_OK, so code
 * that reads that cache afterwards sees the updated member.
 */
package net.nordazo.agriculture.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mmkv.MMKV;

import java.util.LinkedHashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.MemberInfo;
import net.nordazo.agriculture.databinding.ActivityModifyPay2Binding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.KeyboardUtils;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class ModifyPay2Activity extends BaseActivity<ActivityModifyPay2Binding> {

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("设置交易密码");

    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> finish());

        mBinding.etPwd.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                KeyboardUtils.hideKeyboard(mBinding.etPwd);
                modify(psw);
            }
        });
    }

    @Override
    public void initData() {
        // Posted on the view with a 500 ms delay instead of being called directly, so it runs
        // after initData has returned.
        mBinding.etPwd.postDelayed(() -> KeyboardUtils.showKeyboard(mBinding.etPwd), 500);
    }

    private void modify(String psw) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("token", Common.token);
        paramsMap.put("password", psw);
        new OkHttpUtils(paramsMap, "member/changeTrade", strResult -> {
            HttpResponse<Object> objectResponse = new Gson().fromJson(strResult, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            // getPersonInfo runs only on code 200, while the server message is toasted either way.
            if (objectResponse.getCode() == 200) {
                getPersonInfo();
            }
            ToastUtils.show(objectResponse.getMsg());
        }).post();
    }

    private void getPersonInfo() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("token", Common.token);
        new OkHttpUtils(paramsMap, "member/memberInfo", strResult -> {
            HttpResponse<MemberInfo> memberInfoResponse = new Gson().fromJson(strResult, new TypeToken<HttpResponse<MemberInfo>>() {
            }.getType());
            if (memberInfoResponse.getCode() == 200) {
                MemberInfo memberInfo = memberInfoResponse.getData();
                // A 200 reply with null data neither caches, closes nor toasts, so the user stays
                // on this screen.
                if (memberInfo != null) {
                    MMKV.defaultMMKV().encode("personInfo", new Gson().toJson(memberInfo));
                    // ModifyPayActivity waits for this RESULT_OK to close itself as well.
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                ToastUtils.show(memberInfoResponse.getMsg());
            }
        }).get();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_pay2;
    }
}
