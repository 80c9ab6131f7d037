/*
 * Shows the signed-in pilot's record, fetched with the stored token: text fields, two ID-card
 * images and a three-column grid of permit images, each of which opens in a full-screen image
 * browser. The info field is the shared state between the network callback and the click handlers;
 * it stays null until a successful response arrives, and every handler checks it first. When the
 * record has status 3, the rejection reason is shown and the title's right button becomes a
 * resubmit action. A RESULT_OK from that form closes this screen.
 */
package net.nordazo.agriculture.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.HashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.adapter.PictureAdapter;
import net.nordazo.agriculture.bean.FlyInfo;
import net.nordazo.agriculture.databinding.ActivityFlyDetailBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.GlideEngine;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class FlyDetailActivity extends BaseActivity<ActivityFlyDetailBinding> {

    /**
     * Set only by getInfo's callback on a 200 response. Until then it is null, so front, back and
     * the right button ignore taps.
     */
    private FlyInfo info;

    @Override
    public int bindLayout() {
        return R.layout.activity_fly_detail;
    }

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("飞手信息");

    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(view -> finish());
        // Only status 3 opens the resubmit form. For any other status, or before the record has
        // loaded, the right button does nothing.
        mBinding.title.activityRight.setOnClickListener(view -> {
            if (info != null && info.getStatus() == 3) {
                startActivityForResult(new Intent(FlyDetailActivity.this, FlyActivity.class), 1235);
            }
        });
    }

    @Override
    public void initData() {
        getInfo();
    }

    /**
     * Opens the front ID-card image (index 0 of the ID-card list) from its thumbnail. Expects that
     * list to hold the front at index 0 and the back at index 1, the same layout getInfo relies
     * on.
     */
    public void front(View view) {
        if (info == null) return;
        MNImageBrowser.with(this)
                .setImageEngine(new GlideEngine())
                .setImageUrl(Common.BASE_IMAGE_URL + info.getIdcard_images().get(0))
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .show(mBinding.ivFront);
    }

    public void back(View view) {
        if (info == null) return;
        MNImageBrowser.with(this)
                .setImageEngine(new GlideEngine())
                .setImageUrl(Common.BASE_IMAGE_URL + info.getIdcard_images().get(1))
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .show(mBinding.ivBack);
    }

    private void getInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);

        // Sends a GET to manipulator/info carrying the token. A non-200 code shows the server's
        // message. A 200 with null data leaves every view as the layout defined it.
        new OkHttpUtils(map, "manipulator/info", msg -> {
            HttpResponse<FlyInfo> baseModel = new Gson().fromJson(msg,
                    new TypeToken<HttpResponse<FlyInfo>>() {
                    }.getType());
            if (baseModel.getCode() == 200) {
                info = baseModel.getData();
                if (info != null) {
                    mBinding.tvName.setText(info.getUsername());
                    mBinding.tvIdc.setText(info.getIdcard());
                    mBinding.tvType.setText(info.getUav_type());
                    mBinding.tvSn.setText(info.getSn());

                    // Any status other than 3 leaves tvReject and the right button label in their
                    // layout state.
                    if (info.getStatus() == 3) {
                        mBinding.tvReject.setVisibility(View.VISIBLE);
                        mBinding.tvReject.setText("驳回原因：" + info.getReason());
                        mBinding.title.activityRight.setText("重新提交");
                    }

                    // The placeholder shows while loading, and the same default_pic replaces the
                    // image if loading fails.
                    Glide.with(FlyDetailActivity.this)
                            .load(Common.BASE_IMAGE_URL + info.getIdcard_images().get(0))
                            .error(R.mipmap.default_pic)
                            .placeholder(R.mipmap.default_pic)
                            .into(mBinding.ivFront);
                    Glide.with(FlyDetailActivity.this)
                            .load(Common.BASE_IMAGE_URL + info.getIdcard_images().get(1))
                            .error(R.mipmap.default_pic)
                            .placeholder(R.mipmap.default_pic)
                            .into(mBinding.ivBack);

                    // Each stored path is prefixed with BASE_IMAGE_URL, so the grid and the
                    // browser both get full URLs. For example, the path a.jpg becomes
                    // BASE_IMAGE_URL + "a.jpg".
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < info.getPermit_images().size(); i++) {
                        list.add(Common.BASE_IMAGE_URL + info.getPermit_images().get(i));
                    }

                    mBinding.rvList.setLayoutManager(new GridLayoutManager(FlyDetailActivity.this, 3));
                    PictureAdapter pictureAdapter = new PictureAdapter(R.layout.adapter_picture, list);
                    mBinding.rvList.setAdapter(pictureAdapter);
                    // A tap opens the browser over the whole permit list, starting at the tapped
                    // cell. The browser pages through the same list the grid shows.
                    pictureAdapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                            MNImageBrowser.with(FlyDetailActivity.this)
                                    .setCurrentPosition(position)
                                    .setImageEngine(new GlideEngine())
                                    .setImageList(list)
                                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                                    .show(mBinding.rvList)
                    );
                }
            } else {
                ToastUtils.show(baseModel.getMsg());
            }
        }).get();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any launched screen that returns RESULT_OK closes
        // this one. The resubmit form (1235) is the only screen launched here.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
