/*
 * Shows a single withdrawal record. The "id" intent extra and the token are sent to
 * "account/with_detail", and the reply, read as a BankInfo, fills the status, amount, remaining
 * balance, account holder and card fields.
 */
package net.nordazo.agriculture.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.BankInfo;
import net.nordazo.agriculture.databinding.ActivityDrawDetailBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class DrawDetailActivity extends BaseActivity<ActivityDrawDetailBinding> {

    @Override
    public int bindLayout() {
        return R.layout.activity_draw_detail;
    }

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("提现详情");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is missing, and that null is put into the
        // request map as is.
        getInfo(getIntent().getStringExtra("id"));
    }

    private void getInfo(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        map.put("id", id);
        new OkHttpUtils(map, "account/with_detail", str -> {
            HttpResponse<BankInfo> response = new Gson().fromJson(str, new TypeToken<HttpResponse<BankInfo>>() {
            }.getType());
            if (response.getCode() == 200) {
                BankInfo info = response.getData();
                // A 200 reply with no data leaves every field as the layout set it. Other codes
                // only toast the server message.
                if (info != null) {
                    mBinding.tvStatus.setText(info.getStatus());
                    mBinding.tvDraw.setText(info.getMoney() + "元");
                    mBinding.tvBalance.setText(info.getCurrent() + "元");
                    mBinding.tvPerson.setText(info.getAccount());
                    // The card number comes first here, with the bank name after two spaces.
                    mBinding.tvBank.setText(info.getCard_no() + "  " + info.getBank_name());
                }
            } else {
                ToastUtils.show(response.getMsg());
            }
        }).get();
    }

}
