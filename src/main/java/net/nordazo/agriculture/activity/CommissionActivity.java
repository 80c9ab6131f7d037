/*
 * Shows one record fetched from "account/log_detail". initData reads the "id" extra, which is 0
 * when missing, and requests the record with it and the token. On a 200 reply the data is parsed
 * as a BankInfo, and its member, money, title and update time fill four text views. Other codes
 * only toast the server message.
 */
package net.nordazo.agriculture.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.BankInfo;
import net.nordazo.agriculture.databinding.ActivityCommissionBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class CommissionActivity extends BaseActivity<ActivityCommissionBinding> {
    @Override
    public int bindLayout() {
        return R.layout.activity_commission;
    }

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("佣金详情");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        int id = getIntent().getIntExtra("id", 0);
        getInfo(id);
    }

    private void getInfo(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        params.put("id", String.valueOf(id));
        OkHttpUtils okHttpUtils = new OkHttpUtils(params, "account/log_detail", s -> {
            HttpResponse<BankInfo> response = new Gson().fromJson(s,
                    new TypeToken<HttpResponse<BankInfo>>() {
                    }.getType());
            if (response.getCode() == 200) {
                BankInfo bankInfo = response.getData();
                // A 200 reply without data leaves the four views as the layout set them.
                if (bankInfo != null) {
                    mBinding.tvName.setText(bankInfo.getMember());
                    // The amount gets a yuan suffix appended, so a money value of 12.5 displays as
                    // "12.5元".
                    mBinding.tvMoney.setText(bankInfo.getMoney() + "元");
                    mBinding.tvOrder.setText(bankInfo.getTitle());
                    mBinding.tvTime.setText(bankInfo.getUpdate_time());
                }
            } else {
                ToastUtils.show(response.getMsg());
            }
        });
        okHttpUtils.get();
    }
}
