/*
 * Loads one order from the "order/detail" endpoint and lays it out, with actions to cancel it, pay
 * for it, complete it, comment on it, confirm receipt, dial a phone number or navigate to the
 * order's position. initEvent reads the launch extras type, id and data_no, and getInfo (called
 * from initData) needs them to have been read first. The getInfo callback stores the order in
 * orderInfo and replaces id with the order's own id. Most action handlers depend on that loaded
 * order. A successful cancel or confirm, or RESULT_OK from any child screen, makes this screen
 * return RESULT_OK and close.
 */
package net.nordazo.agriculture.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.adapter.PictureAdapter;
import net.nordazo.agriculture.adapter.UnitDetailAdapter;
import net.nordazo.agriculture.bean.MoreInfo;
import net.nordazo.agriculture.bean.OrderInfo;
import net.nordazo.agriculture.databinding.ActivityOrderDetailBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.GlideEngine;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class OrderDetailActivity extends BaseActivity<ActivityOrderDetailBinding> {
    /**
     * Launch mode from the intent, defaulting to 0. A value of 1 selects order/cancel, the
     * order_price total and the contact-phone layout where the contact's number is shown as text.
     * Any other value takes the alternative branch in each of those places, but the total only
     * uses build_price_show when the value is exactly 0.
     */
    private int type;
    /**
     * Order id from the intent, defaulting to 0, or -1 to look the order up by data_no. It is
     * overwritten with the loaded order's id when getInfo succeeds. cancel, complete, comment and
     * confirmOrder all send it.
     */
    private int id;
    /**
     * Only sent to the server when id is -1.
     */
    private String data_no;
    /**
     * Null until the detail request succeeds. While it is null, the phone, pay, comment and
     * confirm handlers do nothing, and the address handler shows a toast.
     */
    private OrderInfo orderInfo;

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("详情");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(view -> finish());
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);
        data_no = getIntent().getStringExtra("data_no");

        // Opens the dialer with a tel: URI; ACTION_DIAL only pre-fills the number and does not
        // place the call. A null or empty contact phone shows a toast instead.
        mBinding.tvPersonPhone.setOnClickListener(view -> {
            if (orderInfo != null) {
                if (orderInfo.getContact_phone() != null && !Objects.equals(orderInfo.getContact_phone(), "")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + orderInfo.getContact_phone());
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    ToastUtils.show("联系人手机号为空!");
                }
            }
        });
        // Dials the taker's phone only when the order has a taker; with no taker the tap does
        // nothing.
        mBinding.tvFlyPhone.setOnClickListener(view -> {
            if (orderInfo != null) {
                if (orderInfo.getTake() != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + orderInfo.getTake().getPhone());
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });

        mBinding.tvAddress.setOnClickListener(view -> {
            if (orderInfo != null && orderInfo.getPosition() != null && !orderInfo.getPosition().isEmpty()) {
                // position is stored as "longitude,latitude"
                String[] loc = orderInfo.getPosition().split(",");
                // A position without a comma splits into one element and shows the "incorrect"
                // toast. For example, "120.1,30.2" opens navigation with latitude 30.2 and
                // longitude 120.1.
                if (loc.length > 1) {
                    double lat = Double.parseDouble(loc[1]);
                    double lon = Double.parseDouble(loc[0]);
                    Intent intent = new Intent(this, NavigationActivity.class);
                    intent.putExtra("latitude_end", lat);
                    intent.putExtra("longitude_end", lon);
                    startActivity(intent);
                } else {
                    ToastUtils.show("经纬度信息不正确!");
                }
            } else {
                ToastUtils.show("经纬度信息为空!");
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData() {
        getInfo();
    }

    public void cancel(View view) {
        // Nothing is sent until the user presses the OK button of the confirmation dialog.
        MessageDialog.show("提示", "确定取消当前订单？", "确定", "取消").setOkButtonClickListener((baseDialog, v) -> {
            String url;
            if (type == 1) {
                url = "order/cancel";
            } else {
                url = "order/manicancel";
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("token", Common.token);
            map.put("id", String.valueOf(id));
            new OkHttpUtils(map, url, response -> {
                HttpResponse<Object> result = new Gson().fromJson(response, new TypeToken<HttpResponse<Object>>() {
                }.getType());
                if (result.getCode() == 200) {
                    setResult(RESULT_OK);
                    finish();
                }
                // The server message is shown on success and failure alike; only code 200 also
                // closes the screen with RESULT_OK.
                ToastUtils.show(result.getMsg());
            }).get();
            return false;
        });
    }

    public void pay(View view) {
        if (orderInfo != null) {
            // The goods type is required because the label is built from its name, e.g. name
            // "Rice" and area 20 give "Rice | 20亩". The prices and order number travel to
            // PayActivity inside a MoreInfo.
            if (orderInfo.getGood_type() != null) {
                MoreInfo moreInfo = new MoreInfo();
                moreInfo.setId(orderInfo.getId());
                moreInfo.setOrder_price(orderInfo.getOrder_price());
                moreInfo.setBuild_price(orderInfo.getBuild_price());
                moreInfo.setGoods_price(orderInfo.getGoods_price());
                moreInfo.setOrder_no(orderInfo.getOrder_no());
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("info", moreInfo);
                intent.putExtra("name", orderInfo.getGood_type().getName() + " | " + orderInfo.getArea() + "亩");
                startActivityForResult(intent, 2314);
            }
        }
    }

    /**
     * This uses the id from the intent, or the loaded order's once the detail arrives, so it works
     * before the detail arrives.
     */
    public void complete(View view) {
        Intent intent = new Intent(this, CompletedActivity.class);
        intent.putExtra("id", id);
        // The request code is not checked in onActivityResult; only the result code matters.
        startActivityForResult(intent, 4543);
    }

    public void comment(View view) {
        if (orderInfo != null) {
            // Both the goods type and the taker are needed, because the taker's username is passed
            // as "fly" and the label uses the goods type name.
            if (orderInfo.getGood_type() != null && orderInfo.getTake() != null) {
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("fly", orderInfo.getTake().getUsername());
                intent.putExtra("name", orderInfo.getGood_type().getName() + " | " + orderInfo.getArea() + "亩");
                startActivityForResult(intent, 2314);
            }
        }
    }

    public void confirmOrder(View view) {
        if (orderInfo != null) {
            // Unlike cancel, this asks for confirmation only once the order has loaded, and it
            // always posts to order/confirm whatever the type.
            MessageDialog.show("提示", "确定当前订单已收货？", "确定", "取消").setOkButtonClickListener((baseDialog, v) -> {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", Common.token);
                map.put("id", String.valueOf(id));
                new OkHttpUtils(map, "order/confirm", response -> {
                    HttpResponse<Object> result = new Gson().fromJson(response, new TypeToken<HttpResponse<Object>>() {
                    }.getType());
                    if (result.getCode() == 200) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    ToastUtils.show(result.getMsg());
                }).get();
                return false;
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is ignored, so RESULT_OK from pay, complete or comment (2314, 4543 or 2314)
        // is passed up and this screen closes. Any other result leaves the screen open without
        // reloading.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void getInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        // an id of -1 means the order is looked up by its data number
        if (id == -1) {
            map.put("id", data_no);
        } else {
            map.put("id", String.valueOf(id));
        }
        // On code 200 with non-null data the whole view is filled from the order. A non-200 code
        // shows the server message, and a 200 code with null data leaves the screen unchanged.
        new OkHttpUtils(map, "order/detail", response -> {
            HttpResponse<OrderInfo> result = new Gson().fromJson(response, new TypeToken<HttpResponse<OrderInfo>>() {
            }.getType());
            if (result.getCode() == 200) {
                orderInfo = result.getData();
                if (orderInfo != null) {
                    // Opened by data number (id -1), the buttons act on the loaded order's id.
                    id = orderInfo.getId();
                    // contains is a substring test, so any option text that contains "cancel"
                    // anywhere, "manicancel" included, shows the cancel button. When option_button
                    // is null, all four buttons keep their layout visibility.
                    if (orderInfo.getOption_button() != null) {
                        if (orderInfo.getOption_button().contains("manicancel") || orderInfo.getOption_button().contains("cancel")) {
                            mBinding.tvCancel.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.tvCancel.setVisibility(View.GONE);
                        }
                        if (orderInfo.getOption_button().contains("payment")) {
                            mBinding.tvPay.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.tvPay.setVisibility(View.GONE);
                        }
                        if (orderInfo.getOption_button().contains("done")) {
                            mBinding.tvComplete.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.tvComplete.setVisibility(View.GONE);
                        }
                        if (orderInfo.getOption_button().contains("comment")) {
                            mBinding.tvComment.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.tvComment.setVisibility(View.GONE);
                        }
                    }
                    mBinding.tvStatus.setText(orderInfo.getOrder_status_text());

                    mBinding.tvNo.setText("订单编号：" + orderInfo.getOrder_no());
                    mBinding.tvTime.setText("下单时间：" + orderInfo.getAdd_time());
                    // Type 0 shows the preformatted build_price_show text; every other type shows
                    // order_price.
                    if (type == 0) {
                        mBinding.tvTotalMoney.setText(orderInfo.getBuild_price_show());
                    } else {
                        mBinding.tvTotalMoney.setText(orderInfo.getOrder_price());
                    }
                    if (orderInfo.getGood_type() != null) {
                        mBinding.tvName.setText(orderInfo.getGood_type().getName());
                    }

                    mBinding.tvType.setText(orderInfo.getOrder_type_text());
                    // The unit list's layout manager and adapter are created anew on each
                    // successful load and filled with the order's units.
                    mBinding.rvUnit.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
                    UnitDetailAdapter unitDetailAdapter = new UnitDetailAdapter(R.layout.adapter_unit_detail);
                    mBinding.rvUnit.setAdapter(unitDetailAdapter);
                    unitDetailAdapter.setList(orderInfo.getUnits());

                    mBinding.tvArea.setText(orderInfo.getArea() + "亩");
                    mBinding.tvDate.setText(orderInfo.getOrder_time());
                    mBinding.tvAddress.setText(orderInfo.getAddress());
                    mBinding.tvPersonName.setText(orderInfo.getContact_name());

                    mBinding.tvRemark.setText(orderInfo.getRemark());
                    // In statuses 2 and 3 with type 1, the contact phone is shown as plain
                    // disabled text and the taker phone is tappable. With any other type, the
                    // contact phone becomes a tappable "tap to call" entry and the taker phone is
                    // disabled. Status 4 hides both phone rows. Any other status shows the contact
                    // number with both rows disabled and their icons removed.
                    if (orderInfo.getStatus() == 2 || orderInfo.getStatus() == 3) {
                        if (type == 1) {
                            mBinding.tvPersonPhone.setText(orderInfo.getContact_phone());
                            mBinding.tvPersonPhone.setCompoundDrawables(null, null, null, null);
                            mBinding.tvPersonPhone.setEnabled(false);
                            mBinding.tvFlyPhone.setEnabled(true);
                        } else {
                            mBinding.tvPersonPhone.setEnabled(true);
                            mBinding.tvPersonPhone.setText("点击拨打电话");
                            mBinding.tvFlyPhone.setCompoundDrawables(null, null, null, null);
                            mBinding.tvFlyPhone.setEnabled(false);
                        }
                    } else if (orderInfo.getStatus() == 4) {
                        mBinding.llPersonPhone.setVisibility(View.GONE);
                        mBinding.llFlyPhone.setVisibility(View.GONE);
                        mBinding.tvFlyPhone.setEnabled(false);
                    } else {
                        mBinding.tvPersonPhone.setText(orderInfo.getContact_phone());
                        mBinding.tvFlyPhone.setCompoundDrawables(null, null, null, null);
                        mBinding.tvPersonPhone.setCompoundDrawables(null, null, null, null);
                        mBinding.tvPersonPhone.setEnabled(false);
                        mBinding.tvFlyPhone.setEnabled(false);
                    }
                    // With no taker the taker row is hidden. With a taker, it is filled only in
                    // status 2 or 3; otherwise it keeps its layout state.
                    if (orderInfo.getTake() == null) {
                        mBinding.llFly.setVisibility(View.GONE);
                    } else {
                        if (orderInfo.getStatus() == 2 || orderInfo.getStatus() == 3) {
                            mBinding.llFly.setVisibility(View.VISIBLE);
                            mBinding.tvFlyName.setText(orderInfo.getTake().getUsername());
                            if (type == 1) {
                                mBinding.tvFlyPhone.setText("点击拨打电话");
                            } else {
                                mBinding.tvFlyPhone.setText(orderInfo.getTake().getPhone());
                            }
                        }
                    }
                    // Null or empty image names are dropped and each remaining name is prefixed
                    // with Common.BASE_IMAGE_URL. The grid and the browser share this filtered
                    // list, so a tapped position opens the same image in the browser.
                    if (orderInfo.getImages() != null) {
                        ArrayList<String> images = new ArrayList<>();
                        for (int i = 0; i < orderInfo.getImages().size(); i++) {
                            if (orderInfo.getImages().get(i) != null && !orderInfo.getImages().get(i).isEmpty()) {
                                images.add(Common.BASE_IMAGE_URL + orderInfo.getImages().get(i));
                            }
                        }
                        mBinding.rvPic.setLayoutManager(new GridLayoutManager(OrderDetailActivity.this, 3));
                        PictureAdapter pictureDetailAdapter = new PictureAdapter(R.layout.adapter_picture, images);
                        mBinding.rvPic.setAdapter(pictureDetailAdapter);
                        pictureDetailAdapter.setOnItemClickListener((adapter, view, position) -> MNImageBrowser.with(OrderDetailActivity.this)
                                .setCurrentPosition(position)
                                .setImageEngine(new GlideEngine())
                                .setImageList(images)
                                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                                .show(mBinding.rvPic));
                    }
                    // The attachment section becomes visible whenever the list is non-null, even
                    // if every entry is filtered out and the grid stays empty.
                    if (orderInfo.getAttachment() != null) {
                        mBinding.llAttachment.setVisibility(View.VISIBLE);
                        ArrayList<String> images = new ArrayList<>();
                        for (int i = 0; i < orderInfo.getAttachment().size(); i++) {
                            if (orderInfo.getAttachment().get(i) != null && !orderInfo.getAttachment().get(i).isEmpty()) {
                                images.add(Common.BASE_IMAGE_URL + orderInfo.getAttachment().get(i));
                            }
                        }
                        mBinding.rvAttachment.setLayoutManager(new GridLayoutManager(OrderDetailActivity.this, 3));
                        PictureAdapter pictureDetailAdapter = new PictureAdapter(R.layout.adapter_picture, images);
                        mBinding.rvAttachment.setAdapter(pictureDetailAdapter);
                        pictureDetailAdapter.setOnItemClickListener((adapter, view, position) -> MNImageBrowser.with(OrderDetailActivity.this)
                                .setCurrentPosition(position)
                                .setImageEngine(new GlideEngine())
                                .setImageList(images)
                                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                                .show(mBinding.rvAttachment));
                    }
                }
            } else {
                ToastUtils.show(result.getMsg());
            }
        }).get();
    }
}
