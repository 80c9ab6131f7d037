/*
 * Collects an application to become a pilot: real name, ID number, aircraft type, serial number,
 * two cropped ID card photos and licence photos in a sortable grid. Each ID photo is
 * Base64-encoded as soon as it is picked and kept in frontBase64 or backBase64. Grid photos are
 * compressed and encoded only on submit. After validation, "manipulator/apply" is posted with the
 * photos as JSON arrays of Base64 strings. A 200 reply reloads the member record, caches it and
 * finishes with RESULT_OK.
 */
package net.nordazo.agriculture.activity;

import android.Manifest;
import android.view.View;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.tencent.mmkv.MMKV;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.MemberInfo;
import net.nordazo.agriculture.databinding.ActivityFlyBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.GlideEngine;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.ImageSelectorUtils;
import net.nordazo.agriculture.utils.Logger;
import net.nordazo.agriculture.utils.OkHttpUtils;
import net.nordazo.agriculture.utils.PictureSelectGlideEngine;

public class FlyActivity extends BaseActivity<ActivityFlyBinding> {

    /**
     * Kept in step with the grid: deletes and drags apply the same index changes here, and a new
     * pick replaces both the grid data and this list.
     */
    private ArrayList<LocalMedia> select = new ArrayList<>();
    /**
     * Both permissions are needed together; requestPermission opens the picker only when every one
     * is granted.
     */
    private final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Base64 of the cropped ID photos, null until a pick encodes successfully. submitFly refuses
     * to send while either is null.
     */
    private String frontBase64;
    private String backBase64;

    @Override
    public int bindLayout() {
        return R.layout.activity_fly;
    }


    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("成为飞手");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> finish());
        mBinding.photoLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                // The current selection is handed to ImageSelectorUtils. Its callback's path list
                // and selection replace the old ones outright rather than being appended.
                new ImageSelectorUtils(FlyActivity.this, 3, select, (paths, selection) -> {
                    mBinding.photoLayout.setData(paths);
                    select = selection;
                });
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                mBinding.photoLayout.removeItem(position);
                // Removing the same index keeps select aligned: deleting position 1 from [a, b, c]
                // leaves [a, c] in both.
                select.remove(position);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Opens an image browser over all grid paths, starting at the tapped one and
                // locked to portrait.
                MNImageBrowser.with(FlyActivity.this)
                        .setCurrentPosition(position)
                        .setImageEngine(new GlideEngine())
                        .setImageList(mBinding.photoLayout.getData())
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                        .show(mBinding.photoLayout);
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
                // Moves one element the way a drag does. From 0 to 2 on [a, b, c], remove returns
                // a and leaves [b, c], then adding at 2 gives [b, c, a].
                select.add(toPosition, select.remove(fromPosition));
            }
        });
    }

    /**
     * Side 1 selects the front ID photo and any other value the back, as getPic reads it.
     */
    public void front(View view) {
        requestPermission(1);
    }

    public void back(View view) {
        requestPermission(2);
    }

    public void submitFly(View view) {
        // Checks run in this order and only the first failure is toasted. Aircraft type and serial
        // number are not checked, so they may be sent blank.
        if (mBinding.etName.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请填写真实姓名！");
        } else if (mBinding.etIdc.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请填写身份证号！");
        } else if (frontBase64 == null) {
            ToastUtils.show("请上传正面身份证件照！");
        } else if (backBase64 == null) {
            ToastUtils.show("请上传反面身份证件照！");
        } else if (mBinding.photoLayout.getData().size() == 0) {
            ToastUtils.show("请上传飞防执照！");
        } else {
            // Photos are compressed and encoded on this thread before the request is sent. A photo
            // that fails stops the submit, so permit_images holds every photo the grid shows.
            WaitDialog.show("正在提交中...");
            // Paths come from the grid's data, not from select, so the order sent is the order
            // shown after any drags.
            ArrayList<String> flyList = new ArrayList<>();
            for (int i = 0; i < mBinding.photoLayout.getData().size(); i++) {
                try {
                    // Each photo is compressed to a new file, and that file's path is what gets
                    // encoded.
                    File file = Compressor.getDefault(this).compressToFile(new File(mBinding.photoLayout.getData().get(i)));
                    flyList.add(Common.encodeBase64File(file.getPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                    WaitDialog.dismiss();
                    ToastUtils.show("图片处理失败，请重新选择！");
                    return;
                }
            }
            // idcard_images is always a two-element array, front first and back second.
            ArrayList<String> idcList = new ArrayList<>();
            idcList.add(frontBase64);
            idcList.add(backBase64);
            HashMap<String, String> map = new HashMap<>();
            map.put("token", Common.token);
            map.put("username", mBinding.etName.getText().toString().trim());
            map.put("idcard", mBinding.etIdc.getText().toString().trim());
            map.put("uav_type", mBinding.etType.getText().toString().trim());
            map.put("sn", mBinding.etSn.getText().toString().trim());
            // Both photo lists go into the map as JSON array strings.
            map.put("idcard_images", new Gson().toJson(idcList));
            map.put("permit_images", new Gson().toJson(flyList));
            new OkHttpUtils(map, "manipulator/apply", str -> {
                HttpResponse<Object> response = new Gson().fromJson(str, new TypeToken<HttpResponse<Object>>() {
                }.getType());
                // The server message is toasted whatever the code; only 200 goes on to reload the
                // member record.
                if (response.getCode() == 200)
                    getPersonInfo();
                ToastUtils.show(response.getMsg());
            }).post();
        }
    }

    /**
     * Skips the request when all permissions are already granted. A partial grant only toasts. A
     * denial marked as permanent hands the denied list to XXPermissions.startPermissionActivity,
     * and any other denial toasts.
     */
    private void requestPermission(int side) {
        if (XXPermissions.isGranted(this, perms)) {
            getPic(side);
        } else {
            XXPermissions.with(this)
                    .permission(perms)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                getPic(side);
                            } else {
                                ToastUtils.show("请打开相关权限！");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                XXPermissions.startPermissionActivity(FlyActivity.this, permissions);
                            } else {
                                ToastUtils.show("请打开相关权限！");
                            }
                        }
                    });
        }
    }

    /**
     * Opens the gallery for one image and forces a crop at a 100:69 width-to-height ratio. The
     * result's cut path then points at the cropped file that is previewed and encoded.
     */
    private void getPic(int side) {
        PictureSelector.create(FlyActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(3)
                .isEnableCrop(true)
                .withAspectRatio(100, 69)
                .imageEngine(PictureSelectGlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Single mode means the result holds the one picked image, read at index
                        // 0.
                        String path = result.get(0).getCutPath();
                        Logger.e("cutPath:" + path);
                        if (side == 1) {
                            // The preview updates even if encoding then fails. In that case the
                            // Base64 field is null, and submit asks for the photo again.
                            Glide.with(FlyActivity.this).load(path)
                                    .error(R.mipmap.idc_front)
                                    .placeholder(R.mipmap.idc_front)
                                    .into(mBinding.ivFront);
                            try {
                                frontBase64 = Common.encodeBase64File(path);
                            } catch (Exception e) {
                                frontBase64 = null;
                                e.printStackTrace();
                            }
                        } else {
                            // Any side other than 1 fills the back preview and backBase64.
                            Glide.with(FlyActivity.this).load(path)
                                    .error(R.mipmap.idc_back)
                                    .placeholder(R.mipmap.idc_back)
                                    .into(mBinding.ivBack);
                            try {
                                backBase64 = Common.encodeBase64File(path);
                            } catch (Exception e) {
                                backBase64 = null;
                                e.printStackTrace();
                            }
                        }
                    }

                    // Cancelling changes nothing, so an earlier pick for that side is kept.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Reloads the member record so the "personInfo" cache reflects the application. Only a 200
     * reply with data saves it, sets RESULT_OK and finishes. A 200 reply with no data leaves the
     * screen open without a message.
     */
    private void getPersonInfo() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        new OkHttpUtils(map, "member/memberInfo", str -> {
            HttpResponse<MemberInfo> response = new Gson().fromJson(str, new TypeToken<HttpResponse<MemberInfo>>() {
            }.getType());
            if (response.getCode() == 200) {
                MemberInfo info = response.getData();
                if (info != null) {
                    MMKV.defaultMMKV().encode("personInfo", new Gson().toJson(info));
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                ToastUtils.show(response.getMsg());
            }
        }).get();
    }

}
