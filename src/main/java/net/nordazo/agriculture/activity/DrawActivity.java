/*
 * Runs a withdrawal flow. The member record cached under the MMKV key "personInfo" supplies the
 * balance shown. A tap loads the user's cards from "bank/my" and either lists them in a popup or
 * offers to add one. Submitting opens a password popup, and the card chosen earlier is carried
 * into the request through bankId. When the password is entered, "account/withdraw" is posted. A
 * 200 reply triggers a reload of the member record, which is cached again before the activity
 * returns RESULT_OK and closes.
 */
package net.nordazo.agriculture.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jungly.gridpasswordview.GridPasswordView;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.tencent.mmkv.MMKV;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.adapter.BankAdapter;
import net.nordazo.agriculture.bean.BankInfo;
import net.nordazo.agriculture.bean.MemberInfo;
import net.nordazo.agriculture.databinding.ActivityDrawBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.KeyboardUtils;
import net.nordazo.agriculture.utils.OkHttpUtils;
import net.nordazo.agriculture.utils.ScreenSizeUtils;

public class DrawActivity extends BaseActivity<ActivityDrawBinding> {

    /**
     * Id of the card picked in the bank popup. It stays 0 until a pick, and submit(View) reads 0
     * as no card chosen.
     */
    private int bankId;

    @Override
    public int bindLayout() {
        return R.layout.activity_draw;
    }

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("提现");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // The null default lets a missing cache entry skip the balance line. Gson can still return
        // null for content it reads as empty, hence the second check.
        String str = MMKV.defaultMMKV().decodeString("personInfo", null);
        if (str != null) {
            MemberInfo info = new Gson().fromJson(str, MemberInfo.class);
            if (info != null)
                mBinding.tvBalance.setText("余额：" + info.getBalance() + "元");
        }
    }

    /**
     * Public with one View parameter, the shape Android requires of an android:onClick handler.
     * Each call fetches the card list again rather than reusing an earlier one.
     */
    public void bank(View view) {
        getInfo();
    }

    public void submit(View view) {
        // The card is checked before the amount, so with neither set only the card toast appears.
        // The amount is only checked for being blank after trimming, not parsed as a number.
        if (bankId == 0) {
            ToastUtils.show("请选择银行卡");
            return;
        }
        if (mBinding.etMoney.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入提现金额");
            return;
        }
        showPassword(mBinding.vPop);
    }

    /**
     * A new popup is built on each call: as wide as the screen, closing on outside taps and
     * dimming llPop at 0.4. Picking a row swaps the tvSelect placeholder for the name and card
     * views, stores the card id in bankId and dismisses the popup.
     */
    private void showBankList(View view, ArrayList<BankInfo> list) {
        EasyPopup popup = EasyPopup.create()
                .setContentView(this, R.layout.pop_bank)
                .setWidth(ScreenSizeUtils.getInstance(this).getScreenWidth())
                .setFocusAndOutsideEnable(true)  //是否获取焦点，是否点击外部关闭PopupWindow
                .setBackgroundDimEnable(true)   //弹窗背景是否变暗
                .setDimValue(0.4f)   // 弹窗背景变暗的透明度
                .setDimView(mBinding.llPop)  //指定需要变暗的View
                .apply();
        RecyclerView recyclerView = popup.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BankAdapter adapter = new BankAdapter(R.layout.adapter_bank, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            mBinding.tvSelect.setVisibility(View.GONE);
            mBinding.tvName.setVisibility(View.VISIBLE);
            mBinding.tvCard.setVisibility(View.VISIBLE);
            mBinding.tvName.setText(list.get(position).getAccount() + "  " + list.get(position).getBank_name());
            mBinding.tvCard.setText(list.get(position).getCard_no());
            bankId = list.get(position).getId();
            popup.dismiss();
        });
        popup.showAtAnchorView(view, 2, 0);
    }

    /**
     * Outside taps are disabled here, so the cancel icon is the way to close it. The forgot link
     * starts ModifyPayActivity and leaves the popup open behind it.
     */
    private void showPassword(View view) {
        EasyPopup popup = EasyPopup.create()
                .setContentView(this, R.layout.pop_password)
                .setWidth(ScreenSizeUtils.getInstance(this).getScreenWidth())
                .setFocusAndOutsideEnable(false)  //是否获取焦点，是否点击外部关闭PopupWindow
                .setBackgroundDimEnable(true)   //弹窗背景是否变暗
                .apply();
        TextView forgot = popup.findViewById(R.id.tv_forgot);
        GridPasswordView etPwd = popup.findViewById(R.id.et_pwd);
        ImageView cancel = popup.findViewById(R.id.iv_cancel);
        etPwd.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                KeyboardUtils.hideKeyboard(etPwd);
                submit(psw);
            }
        });
        forgot.setOnClickListener(v -> startActivity(new Intent(this, ModifyPayActivity.class)));
        cancel.setOnClickListener(v -> {
            popup.dismiss();
            KeyboardUtils.hideKeyboard(etPwd);
        });
        popup.showAtAnchorView(view, 2, 0);
    }

    /**
     * Overload of submit(View) that sends the withdrawal. The amount is read from etMoney again at
     * this point, so an edit made while the popup is up is what gets sent. The server message is
     * toasted whatever the code, and only code 200 goes on to refresh the member record.
     */
    private void submit(String psw) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        map.put("bank_id", String.valueOf(bankId));
        map.put("password", psw);
        map.put("money", mBinding.etMoney.getText().toString().trim());
        new OkHttpUtils(map, "account/withdraw", str -> {
            HttpResponse<Object> response = new Gson().fromJson(str, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            if (response.getCode() == 200) {
                getPersonInfo();
            }
            ToastUtils.show(response.getMsg());
        }).post();
    }

    /**
     * A 200 reply with a null or empty list shows the add-card dialog, and a non-empty one opens
     * the picker anchored on vPop. Any other code just shows the server message.
     */
    private void getInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        new OkHttpUtils(map, "bank/my", str -> {
            HttpResponse<ArrayList<BankInfo>> response = new Gson().fromJson(str, new TypeToken<HttpResponse<ArrayList<BankInfo>>>() {
            }.getType());
            if (response.getCode() == 200) {
                if (response.getData() == null || response.getData().size() == 0)
                    showTips();
                else
                    showBankList(mBinding.vPop, response.getData());
            } else {
                ToastUtils.show(response.getMsg());
            }
        }).get();
    }

    /**
     * The confirm button opens BankAddActivity. A later tap through bank(View) fetches the list
     * again, so a newly added card shows up then.
     */
    private void showTips() {
        MessageDialog.show("提示", "还未添加银行卡，是否前往添加？", "确定", "取消")
                .setOkButtonClickListener((baseDialog, v) -> {
                    startActivity(new Intent(this, BankAddActivity.class));
                    return false;
                });
    }

    /**
     * Reloads the member record after a withdrawal so the cached balance matches the server. Only
     * a 200 reply with data overwrites the cache, sets RESULT_OK and finishes. A 200 reply with
     * null data leaves the screen open without a message.
     */
    private void getPersonInfo() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        new OkHttpUtils(map, "member/memberInfo", str -> {
            HttpResponse<MemberInfo> response = new Gson().fromJson(str, new TypeToken<HttpResponse<MemberInfo>>() {
            }.getType());
            if (response.getCode() == 200) {
                MemberInfo info = response.getData();
                if (info != null) {
                    MMKV.defaultMMKV().encode("personInfo", new Gson().toJson(info));
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                ToastUtils.show(response.getMsg());
            }
        }).get();
    }

}
