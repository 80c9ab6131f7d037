/*
 * Profile tab: on every resume it fetches member info and the service chat count and shows them.
 * getPersonInfo keeps the member in `info` and caches it as JSON under the MMKV key "personInfo",
 * which HomeFragment reads on its own resume. The avatar, service and pilot entries act only once
 * `info` has loaded. The two requests run independently, so their callbacks may finish in either
 * order.
 */
package net.nordazo.agriculture.fragment;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.tencent.mmkv.MMKV;

import java.util.LinkedHashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.activity.FlyActivity;
import net.nordazo.agriculture.activity.FlyDetailActivity;
import net.nordazo.agriculture.activity.PersonInfoActivity;
import net.nordazo.agriculture.activity.ServiceListActivity;
import net.nordazo.agriculture.activity.SetActivity;
import net.nordazo.agriculture.activity.WalletActivity;
import net.nordazo.agriculture.activity.WebViewActivity;
import net.nordazo.agriculture.bean.MemberInfo;
import net.nordazo.agriculture.databinding.FragmentMineBinding;
import net.nordazo.agriculture.utils.BaseFragment;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HeaderEngine;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class MineFragment extends BaseFragment<FragmentMineBinding> {

    /**
     * Null until the first successful "member/memberInfo" reply, and replaced on each later one.
     */
    private MemberInfo info;

    @Override
    public void initView(View view) {

    }

    @Override
    public void initEvent(View view) {

        mBinding.ivHeader.setOnClickListener(v -> {
            if (info != null) {
                // Opens a full-screen, portrait-locked viewer of the avatar at BASE_IMAGE_URL plus
                // the stored avatar path.
                MNImageBrowser.with(requireActivity())
                        .setImageEngine(new HeaderEngine())
                        .setImageUrl(Common.BASE_IMAGE_URL + info.getAvatar())
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                        .show(mBinding.ivHeader);
            }
        });

        mBinding.tvInfo.setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), PersonInfoActivity.class));
        });

        mBinding.flService.setOnClickListener(v -> {
            if (info != null) {
                // is_service 0 opens the web page "jcnf/index.html", 1 opens the service list, and
                // any other value does nothing.
                if (info.getIs_service() == 0) {
                    Intent intent = new Intent(requireActivity(), WebViewActivity.class);
                    intent.putExtra("url", "jcnf/index.html");
                    startActivity(intent);
                } else if (info.getIs_service() == 1) {
                    startActivity(new Intent(requireActivity(), ServiceListActivity.class));
                }
            }
        });

        mBinding.tvQrCode.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), WebViewActivity.class);
            intent.putExtra("url", "jcnf/erweima.html");
            startActivity(intent);
        });

        mBinding.flMoney.setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), WalletActivity.class));
        });
        mBinding.flFly.setOnClickListener(v -> {
            if (info != null) {
                // Status 0 opens registration and 1 shows the pending-review dialog; every other
                // value, 3 included, opens FlyDetailActivity.
                if (info.getIs_manipulator_status() == 0) {
                    Intent intent = new Intent(requireActivity(), FlyActivity.class);
                    startActivity(intent);
                } else if (info.getIs_manipulator_status() == 1) {
                    MessageDialog.show("提示", "飞手资质正在审核中", "确定").setOkButtonClickListener((baseDialog, v1) -> {
                        return false;
                    });
                } else if (info.getIs_manipulator_status() == 3) {
                    Intent intent = new Intent(requireActivity(), FlyDetailActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(requireActivity(), FlyDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        mBinding.tvSet.setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), SetActivity.class));
        });
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both fetches repeat on every return to this tab, so the name, balance and badge reflect
        // the latest server state.
        getPersonInfo();
        getServiceNumber();
    }

    private void getPersonInfo() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", Common.token);
        OkHttpUtils okHttpUtils = new OkHttpUtils(params, "member/memberInfo", json -> {
            HttpResponse<MemberInfo> response = new Gson().fromJson(json, new TypeToken<HttpResponse<MemberInfo>>() {
            }.getType());
            if (response.getCode() == 200) {
                info = response.getData();
                mBinding.tvName.setText(info.getUsername());
                // The balance is shown as returned by the server, prefixed with a yuan sign.
                mBinding.tvMoney.setText("¥" + info.getBalance());
                // default_header shows while the avatar loads and stays if loading fails.
                Glide.with(requireActivity()).load(Common.BASE_IMAGE_URL + info.getAvatar()).error(R.mipmap.default_header).placeholder(R.mipmap.default_header).into(mBinding.ivHeader);
                // The status text is blank for status 0 and otherwise uses the server's text for
                // the status.
                if (info.getIs_manipulator_status() == 0) {
                    mBinding.tvStatus.setText("");
                } else {
                    mBinding.tvStatus.setText(info.getIs_manipulator_text());
                }

                // 保存此基本信息
                MMKV.defaultMMKV().encode("personInfo", new Gson().toJson(info));
            }
        });
        okHttpUtils.get();
    }

    private void getServiceNumber() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", Common.token);
        OkHttpUtils okHttpUtils = new OkHttpUtils(params, "chat/chatNumber", json -> {
            HttpResponse<Integer> response = new Gson().fromJson(json, new TypeToken<HttpResponse<Integer>>() {
            }.getType());
            if (response.getCode() == 200) {
                if (response.getData() != null) {

                    // The badge is capped at 99: 150 shows "99", 42 shows "42", and 0 hides it. A
                    // null count or a non-200 code leaves it as it was.
                    if (response.getData() > 0) {
                        mBinding.tvNum.setVisibility(View.VISIBLE);
                        if (response.getData() > 99) {
                            mBinding.tvNum.setText(String.valueOf(99));
                        } else {
                            mBinding.tvNum.setText(String.valueOf(response.getData()));
                        }
                    } else {
                        mBinding.tvNum.setVisibility(View.GONE);
                    }
                }

            }
        });
        okHttpUtils.get();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_mine;
    }
}
