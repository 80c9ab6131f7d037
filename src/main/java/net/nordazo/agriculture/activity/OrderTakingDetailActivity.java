/*
 * Shows one order fetched by its id and lets the user accept it. initData reads the id extra and
 * calls getInfo, which requests order/detail and uses the returned OrderInfo to fill the text
 * views, set the accept button's visibility and build a three-column image grid. taking first asks
 * for confirmation in a dialog, then requests order/take with the same token and id. On code 200
 * it posts a refresh event on EventBus, returns RESULT_OK to its caller and closes. Both requests
 * read the id field, so it must be set before either runs.
 */
package net.nordazo.agriculture.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.adapter.PictureAdapter;
import net.nordazo.agriculture.bean.OrderInfo;
import net.nordazo.agriculture.databinding.ActivityOrderTakingDetailBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.GlideEngine;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderTakingDetailActivity extends BaseActivity<ActivityOrderTakingDetailBinding> {

    /**
     * Order id from the launching intent, or 0 when the extra is absent; sent unchanged to both
     * endpoints.
     */
    private int id;
    /**
     * Last order loaded; written only when a detail response has code 200 and non-null data.
     */
    private OrderInfo orderInfo;

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("详情");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void initData() {
        id = getIntent().getIntExtra("id", 0);

        // Must run after id is read, since the request is built from it.
        getInfo();
    }

    public void takePhone(View view) {

    }

    public void taking(View view) {
        // Nothing is sent unless the user presses the confirm button.
        MessageDialog.show("提示", "确定接单？", "确定", "取消").setOkButtonClickListener((baseDialog, v) -> {
            Map<String, String> map = new HashMap<>();
            map.put("token", Common.token);
            map.put("id", String.valueOf(id));

            OkHttpUtils util = new OkHttpUtils(map, "order/take", body -> {
                Gson gson = new Gson();
                HttpResponse<Object> response = gson.fromJson(body, new TypeToken<HttpResponse<Object>>() {
                }.getType());
                // On code 200 the plain string event lets any subscriber to String events reload,
                // and RESULT_OK tells a caller that started this screen for a result that the
                // order was taken; the server message is toasted in both outcomes.
                if (response.getCode() == 200) {
                    EventBus.getDefault().post("刷新接单");
                    setResult(RESULT_OK);
                    finish();
                }
                ToastUtils.show(response.getMsg());
            });
            util.get();
            return false;
        });
    }

    private void getInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        map.put("id", String.valueOf(id));

        OkHttpUtils util = new OkHttpUtils(map, "order/detail", body -> {
            Gson gson = new Gson();
            HttpResponse<OrderInfo> response = gson.fromJson(body, new TypeToken<HttpResponse<OrderInfo>>() {
            }.getType());
            if (response.getCode() == 200) {
                orderInfo = response.getData();
                if (orderInfo != null) {
                    // When the option list is null the submit button keeps its layout default;
                    // otherwise it is shown only when the list contains "take".
                    if(orderInfo.getOption_button() != null){
                        if(orderInfo.getOption_button().contains("take")){
                            mBinding.tvSubmit.setVisibility(View.VISIBLE);
                        }else{
                            mBinding.tvSubmit.setVisibility(View.GONE);
                        }
                    }
                    mBinding.tvTime.setText("订单创建时间：" + orderInfo.getAdd_time());
                    mBinding.tvTotalMoney.setText(orderInfo.getBuild_price_show());
                    // When the good type is missing, tvName keeps whatever text it already had.
                    if (orderInfo.getGood_type() != null) {
                        mBinding.tvName.setText(orderInfo.getGood_type().getName());
                    }
                    mBinding.tvType.setText(orderInfo.getOrder_type_text());
                    // The area gets the mu unit appended, so 12 is shown as 12亩.
                    mBinding.tvArea.setText(orderInfo.getArea() + "亩");
                    mBinding.tvDate.setText(orderInfo.getOrder_time());
                    mBinding.tvAddress.setText(orderInfo.getAddress());
                    mBinding.tvRemark.setText(orderInfo.getRemark());

                    // Null and empty paths are dropped and the rest get BASE_IMAGE_URL prepended,
                    // so ["a.jpg", ""] gives one full URL. The same list backs both the grid and
                    // the browser, so a tapped position always points at the matching URL.
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < orderInfo.getImages().size(); i++) {
                        if (orderInfo.getImages().get(i) != null && !orderInfo.getImages().get(i).isEmpty()) {
                            images.add(Common.BASE_IMAGE_URL + orderInfo.getImages().get(i));
                        }
                    }
                    mBinding.rvPic.setLayoutManager(new GridLayoutManager(this, 3));
                    PictureAdapter pictureAdapter = new PictureAdapter(R.layout.adapter_picture, images);
                    mBinding.rvPic.setAdapter(pictureAdapter);
                    pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // Opens a portrait-locked browser on the tapped image, with Glide loading
                        // the images.
                        MNImageBrowser.with(this)
                                .setCurrentPosition(position)
                                .setImageEngine(new GlideEngine())
                                .setImageList(images)
                                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                                .show(mBinding.rvPic);
                    });
                }
            } else {
                // Any non-200 code leaves every view unfilled and only shows the server message.
                ToastUtils.show(response.getMsg());
            }

        });
        util.get();

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_order_taking_detail;
    }
}
