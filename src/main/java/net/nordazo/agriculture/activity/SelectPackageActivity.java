/*
 * Loads the package combinations for the good type passed in the "id" extra and lists them through
 * PackageAdapter. The adapter also receives the take price and the "typeId" extra. When the user
 * confirms, confirm() reads the select flags on the same PackageInfo and ItemInfo objects that
 * were handed to the adapter. It then returns the chosen package's name and id and its selected
 * goods to the caller with RESULT_OK.
 */
package net.nordazo.agriculture.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.adapter.PackageAdapter;
import net.nordazo.agriculture.bean.ItemInfo;
import net.nordazo.agriculture.bean.PackageInfo;
import net.nordazo.agriculture.bean.ProtectInfo;
import net.nordazo.agriculture.databinding.ActivitySelectPackageBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class SelectPackageActivity extends BaseActivity<ActivitySelectPackageBinding> {

    /**
     * Null until a 200 response with data arrives; confirm does nothing while it is null.
     */
    private ArrayList<PackageInfo> list;
    private int goodTypeId;
    private int typeId;

    @Override
    public int bindLayout() {
        return R.layout.activity_select_package;
    }

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("选择套餐");
        mBinding.title.activityRight.setText("确认");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(view -> {
            finish();
        });
        mBinding.title.activityRight.setOnClickListener(view -> confirm());
    }

    @Override
    public void initData() {
        // Both extras default to 0 when the caller does not supply them.
        goodTypeId = getIntent().getIntExtra("id", 0);
        typeId = getIntent().getIntExtra("typeId", 0);
        getPackage();
    }

    private void getPackage() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        map.put("good_type", String.valueOf(goodTypeId));
        OkHttpUtils okHttpUtils = new OkHttpUtils(map, "order/combines", json -> {
            final HttpResponse<ProtectInfo> resp = new Gson().fromJson(json, new TypeToken<HttpResponse<ProtectInfo>>() {
            }.getType());
            // Non-200 replies show the server message; a 200 reply with null data leaves the list
            // empty and silent.
            if (resp.getCode() == 200) {
                if (resp.getData() != null) {
                    list = resp.getData().getCombines();
                    // The layout manager and adapter are built from each successful response, not
                    // once at start.
                    mBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
                    PackageAdapter packageAdapter = new PackageAdapter(list, resp.getData().getTake_price(),typeId);
                    mBinding.rvList.setAdapter(packageAdapter);
                    packageAdapter.setList(list);
                }
            } else {
                ToastUtils.show(resp.getMsg());
            }
        });
        okHttpUtils.post();
    }

    private void confirm() {
        if (list == null) {
            return;
        }
        ArrayList<ItemInfo> selectList = new ArrayList<>();
        String name = "";
        int id = 0;
        // If several packages are flagged, name and id come from the last flagged one, while goods
        // are gathered from all of them.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                name = list.get(i).getName();
                id = list.get(i).getId();
                for (int j = 0; j < list.get(i).getGoods_list().size(); j++) {
                    if (list.get(i).getGoods_list().get(j).isSelect()) {
                        selectList.add(list.get(i).getGoods_list().get(j));
                    }
                }
            }
        }
        // A selected package with no selected goods counts as no selection.
        if (selectList.size() == 0) {
            ToastUtils.show("请选择套餐！");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        // Sent as a Serializable ArrayList extra, so every ItemInfo in it must be serializable.
        intent.putExtra("list", selectList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
