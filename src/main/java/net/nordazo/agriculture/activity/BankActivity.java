/*
 * Lists the user's saved bank cards and opens BankAddActivity to add or change one. initData
 * fetches the list from "bank/my" with the shared token. On a 200 code it builds a fresh adapter;
 * any other code only toasts the server message. The header's right button and each item tap both
 * open BankAddActivity for a result, and the tap also passes that card's id. Any RESULT_OK that
 * comes back runs the same fetch again, so the list shows the change.
 */
package net.nordazo.agriculture.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.adapter.BankAdapter;
import net.nordazo.agriculture.bean.BankInfo;
import net.nordazo.agriculture.databinding.ActivityBankBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class BankActivity extends BaseActivity<ActivityBankBinding> {

    @Override
    public int bindLayout() {
        return R.layout.activity_bank;
    }

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("银行卡");
        mBinding.title.activityRight.setText("添加");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> finish());

        mBinding.title.activityRight.setOnClickListener(v -> {
            Intent intent = new Intent(BankActivity.this, BankAddActivity.class);
            // No id extra is sent here, so BankAddActivity falls back to id 0 and opens in add
            // mode.
            startActivityForResult(intent, 2103);
        });
    }

    @Override
    public void initData() {
        getInfo();
    }

    private void getInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        // The callback gets the raw response body as a string and parses it with Gson into an
        // HttpResponse that wraps a list of BankInfo.
        OkHttpUtils okHttpUtils = new OkHttpUtils(params, "bank/my", s -> {
            HttpResponse<ArrayList<BankInfo>> response = new Gson().fromJson(s,
                    new TypeToken<HttpResponse<ArrayList<BankInfo>>>() {
                    }.getType());
            if (response.getCode() == 200) {
                // Each reload replaces both the layout manager and the adapter, so nothing from
                // the previous list is reused.
                mBinding.rvList.setLayoutManager(new LinearLayoutManager(BankActivity.this));
                BankAdapter adapter = new BankAdapter(R.layout.adapter_bank, response.getData());
                mBinding.rvList.setAdapter(adapter);
                adapter.setEmptyView(R.layout.ui_empty);

                // The position indexes the same list this adapter was built from, which this
                // response holds.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    Intent intent = new Intent(BankActivity.this, BankAddActivity.class);
                    intent.putExtra("id", response.getData().get(position).getId());
                    startActivityForResult(intent, 2103);
                });
            } else {
                ToastUtils.show(response.getMsg());
            }
        });
        okHttpUtils.get();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child returning RESULT_OK reloads the list; finishing
        // without a result leaves the list as it is.
        if (resultCode == RESULT_OK) {
            getInfo();
        }
    }
}
