/*
 * Builds and submits a crop-protection order form. initData takes a good-type id and name from the
 * intent and calls getProtect, which loads order types, good types and contact details from
 * "order/preadd", selects the first order type and loads its unit rows into the UnitAdapter
 * through getTypeDetail. The user then picks a date, an address from MapActivity, an optional
 * package from SelectPackageActivity (which swaps the list over to that package's goods), an area,
 * a per-mu price, a flier count and photos. account fetches server prices, and setPrice recomputes
 * the shown total locally. Submit checks each field in turn, and submitOrder posts the whole form
 * to "order/add", then broadcasts an OrderEvent and closes.
 */
package net.nordazo.agriculture.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.util.InputInfo;
import com.luck.picture.lib.entity.LocalMedia;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.adapter.DrugAdapter;
import net.nordazo.agriculture.adapter.UnitAdapter;
import net.nordazo.agriculture.bean.ItemInfo;
import net.nordazo.agriculture.bean.MoreInfo;
import net.nordazo.agriculture.bean.OrderEvent;
import net.nordazo.agriculture.bean.ProtectInfo;
import net.nordazo.agriculture.bean.UnitInfo;
import net.nordazo.agriculture.databinding.ActivityStartProtectBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.DecimalDigitsInputFilter;
import net.nordazo.agriculture.utils.GlideEngine;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.ImageSelectorUtils;
import net.nordazo.agriculture.utils.KeyboardUtils;
import net.nordazo.agriculture.utils.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

public class StartProtectActivity extends BaseActivity<ActivityStartProtectBinding> {

    /**
     * Picker results kept alongside the photo layout's path list; the add, delete and drag
     * callbacks update both lists so that index i refers to the same photo in each.
     */
    private ArrayList<LocalMedia> select = new ArrayList<>();
    private UnitAdapter adapter;
    /**
     * Key of the chosen order type; 0 means none, which blocks package selection, area input and
     * submit.
     */
    private int typeId;
    /**
     * Goods of the package returned by SelectPackageActivity; account sends their ids.
     */
    private ArrayList<ItemInfo> list = new ArrayList<>();
    /**
     * Id of the chosen package; reset sets it back to 0 when the order or good type changes.
     */
    private int packageId;
    private ProtectInfo protectInfo;
    private int goodTypeId;
    private String latitude; //纬度
    private String longitude; // 经度
    /**
     * Prices are kept as strings because they come from and go back to the server as text;
     * setPrice parses build_price_self with Double.parseDouble.
     */
    private String build_price = "0.00";
    private String build_price_self = "0.00"; // 自定义单价
    private String good_price = "0.00";
    /**
     * Null until account or setPrice first runs; submitOrder sends whichever value was written
     * last.
     */
    private String order_price; // 订单总价

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("发起植保");
        mBinding.title.activityRight.setText("计费规则");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(view -> finish());
        // The billing-rules link opens the WebView with a relative path under the "url" extra.
        mBinding.title.activityRight.setOnClickListener(view -> {
            Intent intent = new Intent(StartProtectActivity.this, WebViewActivity.class);
            intent.putExtra("url", "api.php/h5/take");
            startActivity(intent);
        });
        mBinding.flNum.setOnClickListener(view -> {
            MessageDialog.show("提示", "将根据飞手数量生成对应订单，并且需要逐一支付，例如：飞手数量填写2，则生成两个订单，需要到植保订单页支付两个订单！", "确定");
        });
        mBinding.photoLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                // The callback replaces both the shown paths and select, so the two lists stay the
                // same length and order.
                new ImageSelectorUtils(StartProtectActivity.this, 3, select, (paths, localMediaList) -> {
                    mBinding.photoLayout.setData(paths);
                    select = localMediaList;
                });
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Removes the same index from the layout and from select so later indexes still
                // match.
                mBinding.photoLayout.removeItem(position);
                select.remove(position);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                MNImageBrowser.with(StartProtectActivity.this)
                        .setCurrentPosition(position)
                        .setImageEngine(new GlideEngine())
                        .setImageList(mBinding.photoLayout.getData())
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                        .show(mBinding.photoLayout);
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
                // Mirrors the drag in select: for [a, b, c] moved from 0 to 2, removing index 0
                // gives [b, c] and inserting a at 2 gives [b, c, a].
                select.add(toPosition, select.remove(fromPosition));
            }
        });
        mBinding.tvPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});
        mBinding.tvPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field falls back to "0.00" so setPrice never parses an empty string;
                // that makes the total 0, which setPrice then raises to 0.01.
                if (editable != null && editable.length() > 0) {
                    build_price_self = editable.toString();
                } else {
                    build_price_self = "0.00";
                }
                setPrice();
            }
        });
        mBinding.tvSubmit.setOnClickListener(view -> {
            // Checks run in form order, and the first failure shows its toast and returns, so one
            // tap shows at most one message.
            if (mBinding.tvDate.getText().toString().trim().isEmpty()) {
                ToastUtils.show("请选择作业日期！");
                return;
            }
            if (mBinding.tvAddress.getText().toString().trim().isEmpty()) {
                ToastUtils.show("请选择作业地址！");
                return;
            }
            if (typeId == 0) {
                ToastUtils.show("请选择订单类型！");
                return;
            }
            // Checks the UnitAdapter rows even while rvList is showing package goods, because the
            // adapter field keeps the unit rows. Rows with is_select 1 are menus ("请选择"), and the
            // rest are typed text ("请输入").
            for (int i = 0; i < adapter.getData().size(); i++) {
                UnitInfo unitInfo = adapter.getData().get(i);
                if (unitInfo.getValue() == null || unitInfo.getValue().trim().isEmpty()) {
                    if (unitInfo.getIs_select() == 1) {
                        ToastUtils.show("请选择" + unitInfo.getName());
                    } else {
                        ToastUtils.show("请输入" + unitInfo.getName());
                    }
                    return;
                }
            }
            if (mBinding.etArea.getText().toString().trim().isEmpty()) {
                ToastUtils.show("请输入田块面积！");
                return;
            }
            if (mBinding.tvPersonName.getText().toString().trim().isEmpty()) {
                ToastUtils.show("请输入联系人姓名！");
                return;
            }
            if (mBinding.tvPersonPhone.getText().toString().trim().isEmpty()) {
                ToastUtils.show("请输入手机号！");
                return;
            }
            if (mBinding.tvPrice.getText().toString().trim().isEmpty()) {
                ToastUtils.show("请输入每亩单价！");
                return;
            }
            if (mBinding.etNum.getText().toString().trim().isEmpty()) {
                ToastUtils.show("请输入飞手数量！");
                return;
            }
            submitOrder();
        });
    }

    @Override
    public void initData() {
        String name = getIntent().getStringExtra("name");
        // The good-type id from the intent is the crop chosen on Home. getProtect sets the first
        // good type only when none was passed.
        goodTypeId = getIntent().getIntExtra("id", 0);
        mBinding.tvName.setText(name);
        // Flag 0 loads the form defaults without opening any menu afterwards.
        getProtect(0);
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UnitAdapter(R.layout.adapter_unit);
        mBinding.rvList.setAdapter(adapter);
        // Only rows with is_select 1 respond. The chosen text becomes the row's value and only
        // that row is redrawn; returning false lets DialogX close the menu.
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            UnitInfo unitInfo = adapter.getData().get(i);
            if (unitInfo.getIs_select() == 1) {
                KeyboardUtils.hideKeyboard(view);
                ArrayList<CharSequence> list = new ArrayList<>(unitInfo.getContent());
                BottomMenu.show("请选择" + unitInfo.getName(), list)
                        .setOnMenuItemClickListener((dialog, text, index) -> {
                            unitInfo.setValue(text.toString());
                            adapter.notifyItemChanged(i);
                            return false;
                        });
            }
        });
    }

    public void selectDate(View view) {
        KeyboardUtils.hideKeyboard(view);
        // The picked date is written as zero-padded year-month-day text, which submitOrder later
        // sends as order_time.
        TimePickerView pvTime = new TimePickerBuilder(StartProtectActivity.this, (date, v) -> {//选中事件回调
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            mBinding.tvDate.setText(sdf.format(date));
        })
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(16)//滚轮文字大小
                .setTitleSize(15)//标题文字大小
                .setTitleText("选择作业日期")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.text_black))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.main_bg))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_hint))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.view))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setRangDate(Calendar.getInstance(), null)
                .isDialog(false)
                .build();
        pvTime.show();
    }

    public void selectAddress(View view) {
        KeyboardUtils.hideKeyboard(view);
        Intent intent = new Intent(this, MapActivity.class);
        // Request code 2834 is matched in onActivityResult, which reads the address, latitude and
        // longitude extras.
        startActivityForResult(intent, 2834);
    }

    public void productName(View view) {
        KeyboardUtils.hideKeyboard(view);
        // If the preload has not arrived yet, it is fetched again, and flag 2 opens this menu once
        // it loads.
        if (protectInfo == null) {
            getProtect(2);
            return;
        }
        // With no good types it returns silently, unlike orderType, which shows a toast.
        if (protectInfo.getGood_types() == null || protectInfo.getGood_types().size() == 0) {
            return;
        }
        ArrayList<CharSequence> list = new ArrayList<>();
        for (int i = 0; i < protectInfo.getGood_types().size(); i++) {
            list.add(protectInfo.getGood_types().get(i).getName());
        }
        BottomMenu.show("订单类型", list)
                .setOnMenuItemClickListener((dialog, text, index) -> {
                    // The package, area and total depend on the type, so they are cleared before
                    // the new choice is stored.
                    reset();
                    mBinding.tvName.setText(text);
                    // The menu index maps straight back into good_types because the labels were
                    // added in that same order.
                    goodTypeId = protectInfo.getGood_types().get(index).getId();
                    return false;
                });
    }

    public void orderType(View view) {
        KeyboardUtils.hideKeyboard(view);
        if (protectInfo == null) {
            getProtect(1);
            return;
        }
        if (protectInfo.getOrder_types() == null || protectInfo.getOrder_types().size() == 0) {
            ToastUtils.show("暂无数据！");
            return;
        }
        ArrayList<CharSequence> list = new ArrayList<>();
        for (int i = 0; i < protectInfo.getOrder_types().size(); i++) {
            list.add(protectInfo.getOrder_types().get(i).getValue());
        }
        BottomMenu.show("订单类型", list)
                .setOnMenuItemClickListener((dialog, text, index) -> {
                    reset();
                    mBinding.tvType.setText(text);
                    // The key, not the shown value, identifies the type in every later request.
                    typeId = protectInfo.getOrder_types().get(index).getKey();
                    // Reloads the unit rows, which differ per order type.
                    getTypeDetail(typeId);
                    return false;
                });
    }

    /**
     * Sends a GET to "unit/list" with the token and type key. On code 200 the returned rows
     * replace the adapter's data; otherwise the server message is shown and the current rows stay.
     */
    private void getTypeDetail(int type) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        map.put("type", String.valueOf(type));
        new OkHttpUtils(map, "unit/list", s -> {
            HttpResponse<ArrayList<UnitInfo>> response = new Gson().fromJson(s, new TypeToken<HttpResponse<ArrayList<UnitInfo>>>() {
            }.getType());
            if (response.getCode() == 200) {
                // A chosen package showed its goods in the list; the unit rows take it back.
                mBinding.rvList.setAdapter(adapter);
                adapter.setList(response.getData());
            } else {
                ToastUtils.show(response.getMsg());
            }
        }).get();
    }

    public void selectPackage(View view) {
        KeyboardUtils.hideKeyboard(view);
        // A package list is tied to both the good type and the order type, so an order type must
        // exist first; the result returns under request code 8234.
        if (typeId == 0) {
            ToastUtils.show("请选择订单类型");
            return;
        }
        Intent intent = new Intent(StartProtectActivity.this, SelectPackageActivity.class);
        intent.putExtra("id", goodTypeId);
        intent.putExtra("typeId", typeId);
        startActivityForResult(intent, 8234);
    }

    public void inputArea(View view) {
        KeyboardUtils.hideKeyboard(view);
        if (typeId == 0) {
            ToastUtils.show("请选择订单类型！");
            return;
        }
        // Only digits up to eight characters are accepted. An empty entry returns true, which
        // keeps the dialog open with a toast.
        InputInfo inputInfo = new InputInfo();
        inputInfo.setMAX_LENGTH(8);
        inputInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputDialog.show("田块面积", "请填写田块面积", "确定", "取消")
                .setInputInfo(inputInfo)
                .setOkButton((baseDialog, v, inputStr) -> {
                    if (inputStr.isEmpty()) {
                        ToastUtils.show("请填写田块面积！");
                        return true;
                    } else {
                        mBinding.etArea.setText(inputStr);
                        // setPrice updates the total at once from the typed price. account then
                        // asks the server for prices and calls setPrice again when they arrive.
                        setPrice();
                        account();
                    }
                    return false;
                });
    }

    // 提交订单
    public void submitOrder() {
        // Called only after the submit listener's checks pass, so every required field is known to
        // be non-empty here.
        KeyboardUtils.hideKeyboard(mBinding.etNum);
        // Disabled until the response arrives (or a photo fails), so a second tap cannot post a
        // duplicate order.
        mBinding.tvSubmit.setEnabled(false);
        WaitDialog.show("正在提交中...");
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        map.put("order_type", String.valueOf(typeId));
        map.put("good_type", String.valueOf(goodTypeId));
        // Units go as one JSON array string of objects with unit_id, unit_name and unit_content,
        // one per UnitAdapter row, in list order.
        ArrayList<Object> units = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            HashMap<String, Object> unit = new HashMap<>();
            UnitInfo unitInfo = adapter.getData().get(i);
            unit.put("unit_id", unitInfo.getId());
            unit.put("unit_name", unitInfo.getName());
            unit.put("unit_content", unitInfo.getValue());
            units.add(unit);
        }
        map.put("units", new Gson().toJson(units));
        map.put("numbers", mBinding.etNum.getText().toString().trim());
        map.put("area", mBinding.etArea.getText().toString().trim());
        map.put("contact_name", mBinding.tvPersonName.getText().toString().trim());
        map.put("phone", mBinding.tvPersonPhone.getText().toString().trim());
        map.put("order_time", mBinding.tvDate.getText().toString().trim());
        map.put("address", mBinding.tvAddress.getText().toString().trim());
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("build_price", build_price);
        map.put("build_price_self", build_price_self);
        map.put("goods_price", good_price);
        // Holds whichever of account's total_price or setPrice's local product was written last.
        map.put("order_price", order_price);
        // The remark is optional and its key is left out entirely when blank.
        if (!mBinding.etRemark.getText().toString().trim().isEmpty()) {
            map.put("remark", mBinding.etRemark.getText().toString().trim());
        }
        // Photos are compressed inline, before the request is built, and the Base64 strings keep
        // the layout's display order.
        if (mBinding.photoLayout.getData().size() > 0) {
            ArrayList<Object> images = new ArrayList<>();
            for (int i = 0; i < mBinding.photoLayout.getData().size(); i++) {
                try {
                    // Each photo is compressed and then Base64-encoded. A photo that throws stops
                    // the submit, so no order goes out with fewer photos than the layout shows.
                    File file = Compressor.getDefault(this).compressToFile(new File(mBinding.photoLayout.getData().get(i)));
                    images.add(Common.encodeBase64File(file.getPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                    WaitDialog.dismiss();
                    mBinding.tvSubmit.setEnabled(true);
                    ToastUtils.show("图片处理失败，请重新选择！");
                    return;
                }
            }
            map.put("images", new Gson().toJson(images));
        }
        new OkHttpUtils(map, "order/add", s -> {
            // Re-enabled as soon as any response arrives, before it is parsed, so a rejected order
            // can be retried.
            mBinding.tvSubmit.setEnabled(true);
            HttpResponse<Object> response = new Gson().fromJson(s, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            if (response.getCode() == 200) {
                // On success an OrderEvent carrying true goes to the default EventBus before the
                // screen closes.
                EventBus.getDefault().post(new OrderEvent(true));
                finish();
            } else {
                ToastUtils.show(response.getMsg());
            }
        }).post();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled map or package screen leaves the form
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 2834) {
                    mBinding.tvAddress.setText(data.getStringExtra("address"));
                    latitude = data.getStringExtra("latitude");
                    longitude = data.getStringExtra("longitude");
                } else if (requestCode == 8234) {
                    // The area is cleared because prices depend on the package; the next area
                    // entry calls account with the new package id.
                    mBinding.etArea.setText("");
                    mBinding.tvPackage.setText(data.getStringExtra("name"));
                    packageId = data.getIntExtra("id", 0);
                    // The returned goods replace list, and account reads their ids on the next
                    // area entry.
                    list = (ArrayList<ItemInfo>) data.getSerializableExtra("list");
                    mBinding.rvList.setLayoutManager(new LinearLayoutManager(StartProtectActivity.this));
                    DrugAdapter drugAdapter = new DrugAdapter(R.layout.adapter_drug, list);
                    // rvList now shows the package goods, while the adapter field still holds the
                    // unit rows that validation and submit read.
                    mBinding.rvList.setAdapter(drugAdapter);
                    drugAdapter.addChildClickViewIds(R.id.iv_left);
                    // A tap on a row's left image opens the browser on that one image, so the
                    // position is always 0; the URL is BASE_IMAGE_URL followed by the item's image
                    // path.
                    drugAdapter.setOnItemChildClickListener((adapter1, view, position) -> MNImageBrowser.with(StartProtectActivity.this)
                            .setCurrentPosition(0)
                            .setImageEngine(new GlideEngine())
                            .setImageUrl(Common.BASE_IMAGE_URL + list.get(position).getImage())
                            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                            .show(view));
                }
            } else {
                // An OK result with no intent closes this screen.
                finish();
            }
        }
    }

    /**
     * Sends a GET to "order/preadd". Flag 0 only fills the defaults; 1 or 2 also reopens the
     * order-type or product-name menu after the data loads.
     */
    private void getProtect(int flag) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        new OkHttpUtils(map, "order/preadd", s -> {
            HttpResponse<ProtectInfo> response = new Gson().fromJson(s, new TypeToken<HttpResponse<ProtectInfo>>() {
            }.getType());
            if (response.getCode() == 200) {
                protectInfo = response.getData();
                if (protectInfo != null) {
                    // Contact name and phone come prefilled from the server but stay editable.
                    mBinding.tvPersonName.setText(protectInfo.getName());
                    mBinding.tvPersonPhone.setText(protectInfo.getPhone());
                    // The first order type is preselected, and its unit rows load straight away.
                    if (protectInfo.getOrder_types() != null && protectInfo.getOrder_types().size() > 0) {
                        mBinding.tvType.setText(protectInfo.getOrder_types().get(0).getValue());
                        typeId = protectInfo.getOrder_types().get(0).getKey();
                        getTypeDetail(typeId);
                    }
                    if (protectInfo.getGood_types() != null && protectInfo.getGood_types().size() > 0) {
                        // A good type passed in the intent is kept; the first server entry is used
                        // only when the id is 0.
                        if (goodTypeId == 0) {
                            mBinding.tvName.setText(protectInfo.getGood_types().get(0).getName());
                            goodTypeId = protectInfo.getGood_types().get(0).getId();
                        }
                        // The product-name row is shown only when good types exist.
                        mBinding.flName.setVisibility(View.VISIBLE);
                        mBinding.vName.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.flName.setVisibility(View.GONE);
                        mBinding.vName.setVisibility(View.GONE);
                    }
                    // Flag 1 or 2 means a tap on the order-type or product-name row arrived before
                    // the data did, so that menu opens now.
                    if (flag == 1) {
                        orderType(mBinding.tvType);
                    } else if (flag == 2) {
                        productName(mBinding.tvName);
                    }
                }
            } else {
                ToastUtils.show(response.getMsg());
            }
        }).get();
    }

    /**
     * Reused id buffer that account rebuilds from list on each call.
     */
    private final ArrayList<Integer> goods = new ArrayList<>();

    /**
     * Posts to "order/account" for the current order type and area. For any order type key other
     * than 2 it also sends the package id and the goods ids, written by ArrayList.toString, so ids
     * 3 and 7 become "[3, 7]". On code 200 the build, goods and total prices are stored and
     * setPrice redraws the total.
     */
    private void account() {
        goods.clear();
        for (int i = 0; i < list.size(); i++) {
            goods.add(list.get(i).getId());
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        if (typeId != 2) {
            map.put("good_combine", String.valueOf(packageId));
            map.put("goods", goods.toString());
        }
        map.put("order_type", String.valueOf(typeId));
        map.put("area", mBinding.etArea.getText().toString().trim());
        new OkHttpUtils(map, "order/account", s -> {
            HttpResponse<MoreInfo> response = new Gson().fromJson(s, new TypeToken<HttpResponse<MoreInfo>>() {
            }.getType());
            if (response.getCode() == 200) {
                build_price = response.getData().getBuild_price();
                good_price = response.getData().getGoods_price();
                order_price = response.getData().getTotal_price();
                setPrice();
            } else {
                ToastUtils.show(response.getMsg());
            }
        }).post();
    }

    /**
     * Clears the choices that depend on the order or good type; the stored price strings are left
     * as they are.
     */
    private void reset() {
        packageId = 0;
        mBinding.tvPackage.setText("");
        mBinding.etArea.setText("");
        mBinding.tvTotalMoney.setText("¥0.0");
    }

    /**
     * The total is build_price_self times area, with a floor of 0.01. For example "12.5" and "8"
     * give 100.0, shown as "¥100.0", and an empty area counts as 0, so the total becomes 0.01. If
     * either string fails to parse, the exception is printed and the total stays unchanged.
     */
    private void setPrice() {
        try {
            String area = mBinding.etArea.getText().toString().trim();
            if (area.isEmpty()) {
                area = "0";
            }
            double money = Double.parseDouble(build_price_self) * Double.parseDouble(area);
            if (money < 0.01) {
                money = 0.01;
            }
            order_price = String.valueOf(money);
            mBinding.tvTotalMoney.setText("¥" + order_price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_start_protect;
    }
}
