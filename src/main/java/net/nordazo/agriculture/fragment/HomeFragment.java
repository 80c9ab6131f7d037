/*
 * Home tab: a crop picker that feeds the start-protection screen, an order-taking entry gated by
 * the user's pilot status, three information links and an unread-message dot. The crop menu sets
 * the tvSelect text and selectId together, and both are passed on when starting protection. `info`
 * is rebuilt on each resume from the "personInfo" JSON that MineFragment caches in MMKV. The
 * unread count is fetched only in onActivityResult, after any activity started from here returns.
 */
package net.nordazo.agriculture.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.activity.FlyActivity;
import net.nordazo.agriculture.activity.FlyDetailActivity;
import net.nordazo.agriculture.activity.InformationActivity;
import net.nordazo.agriculture.activity.MessageActivity;
import net.nordazo.agriculture.activity.OrderTakingActivity;
import net.nordazo.agriculture.activity.StartProtectActivity;
import net.nordazo.agriculture.bean.MemberInfo;
import net.nordazo.agriculture.bean.MoreInfo;
import net.nordazo.agriculture.databinding.FragmentHomeBinding;
import net.nordazo.agriculture.utils.BaseFragment;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    /**
     * Id of the crop chosen in the bottom menu; stays 0 until a crop is picked, and tvStart sends
     * it either way.
     */
    private int selectId;
    /**
     * Null until onResume finds cached member JSON; while null, the order-taking entry does
     * nothing.
     */
    private MemberInfo info;

    @Override
    public void initView(View view) {

    }

    @Override
    public void initEvent(View view) {
        mBinding.ivNews.setOnClickListener(v -> {
            startActivityForResult(new Intent(requireActivity(), MessageActivity.class), 1234);
        });

        mBinding.tvSelect.setOnClickListener(v -> {
            select();
        });
        mBinding.tvStart.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), StartProtectActivity.class);
            // The name sent is whatever tvSelect currently shows, even before any crop has been
            // picked.
            intent.putExtra("name", mBinding.tvSelect.getText().toString().trim());
            intent.putExtra("id", selectId);
            startActivity(intent);
        });
        mBinding.llOrderTaking.setOnClickListener(v -> {
            if (info != null) {
                // Status 0 offers registration, 1 reports a pending review, 3 opens the pilot
                // detail screen, and any other value, 2 included, opens order taking.
                if (info.getIs_manipulator_status() == 0) {
                    MessageDialog.show("提示", "登记成为飞手才可接单，立即登记？", "登记", "取消").setOkButtonClickListener((baseDialog, v1) -> {
                        Intent intent = new Intent(requireActivity(), FlyActivity.class);
                        startActivity(intent);
                        return false;
                    });
                } else if (info.getIs_manipulator_status() == 1) {
                    MessageDialog.show("提示", "飞手资质正在审核中", "确定").setOkButtonClickListener((baseDialog, v1) -> {
                        return false;
                    });
                } else if (info.getIs_manipulator_status() == 3) {
                    Intent intent = new Intent(requireActivity(), FlyDetailActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(requireActivity(), OrderTakingActivity.class);
                    startActivity(intent);
                }
            }
        });
        mBinding.llInfo.setOnClickListener(v -> {
            // The three information entries differ only in the type extra: 3, 4 or 5.
            startActivity(new Intent(requireActivity(), InformationActivity.class).putExtra("type", 3));
        });
        mBinding.llSafe.setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), InformationActivity.class).putExtra("type", 4));
        });
        mBinding.llLaw.setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), InformationActivity.class).putExtra("type", 5));
        });
    }

    private void select() {
        // Disabled while the request is in flight so repeated taps don't open several menus; the
        // callback enables it again as soon as any response arrives.
        mBinding.tvSelect.setEnabled(false);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        OkHttpUtils okHttpUtils = new OkHttpUtils(params, "good/types", json -> {
            mBinding.tvSelect.setEnabled(true);
            Gson gson = new Gson();
            HttpResponse<ArrayList<MoreInfo>> response = gson.fromJson(json, new TypeToken<HttpResponse<ArrayList<MoreInfo>>>() {
            }.getType());
            if (response.getCode() == 200) {
                // Names are added in data order, so a menu index maps straight back to the same
                // entry of response.getData().
                ArrayList<CharSequence> names = new ArrayList<>();
                for (int i = 0; i < response.getData().size(); i++) {
                    names.add(response.getData().get(i).getName());
                }
                BottomMenu.show("农作物", names)
                        .setOnMenuItemClickListener((dialog, text, index) -> {
                            mBinding.tvSelect.setText(text);
                            // `response` is captured by the lambda, so the index reads the same
                            // list the menu was built from.
                            selectId = response.getData().get(index).getId();
                            return false;
                        });
            } else {
                ToastUtils.show(response.getMsg());
            }

        });
        okHttpUtils.get();
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Null when nothing has been cached yet, which leaves `info` and the law entry as they
        // were.
        String personInfo = MMKV.defaultMMKV().decodeString("personInfo", null);
        if (personInfo != null) {
            info = new Gson().fromJson(personInfo, MemberInfo.class);
            if (info != null) {
                // The law entry is shown only for status 2.
                if (info.getIs_manipulator_status() == 2) {
                    mBinding.llLaw.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llLaw.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code, including a cancelled return.
        getMessageCount();
    }

    private void getMessageCount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        OkHttpUtils okHttpUtils = new OkHttpUtils(params, "message/unreadCount", json -> {
            Gson gson = new Gson();
            HttpResponse<MoreInfo> response = gson.fromJson(json, new TypeToken<HttpResponse<MoreInfo>>() {
            }.getType());
            if (response.getCode() == 200) {
                if (response.getData() != null) {
                    // The dot shows for a count above 0; a non-200 code or null data leaves it
                    // unchanged.
                    if (response.getData().getCount() > 0) {
                        mBinding.ivPoint.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.ivPoint.setVisibility(View.GONE);
                    }
                }
            }
        });
        okHttpUtils.get();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_home;
    }
}
