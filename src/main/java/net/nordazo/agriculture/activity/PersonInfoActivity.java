/*
 * Shows and edits the signed-in user's profile. initData fills the views from JSON cached in MMKV
 * under personInfo, without any network call, and getPersonInfo reloads from member/memberInfo and
 * rewrites that cache. The avatar, sex and address edits each post one field plus the token to
 * member/update, and on code 200 they reload the profile and update the matching view at once.
 * Name and phone edits are handed to other activities started for a result, and onActivityResult
 * then decides whether to send a new address or reload the profile.
 */
package net.nordazo.agriculture.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tencent.mmkv.MMKV;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.bean.MemberInfo;
import net.nordazo.agriculture.databinding.ActivityPersonInfoBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.Logger;
import net.nordazo.agriculture.utils.OkHttpUtils;
import net.nordazo.agriculture.utils.PictureSelectGlideEngine;

public class PersonInfoActivity extends BaseActivity<ActivityPersonInfoBinding> {

    /**
     * Storage and camera must both be granted before the image picker opens.
     */
    private final String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("个人信息");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void initData() {
        // The null default means that, with no cached copy, every view keeps its layout default.
        String info = MMKV.defaultMMKV().decodeString("personInfo", null);
        if (info != null) {
            Gson gson = new Gson();
            MemberInfo entity = gson.fromJson(info, MemberInfo.class);
            if (entity != null) {
                mBinding.tvName.setText(entity.getUsername());
                mBinding.tvReal.setText(entity.getRealname());
                mBinding.tvPhone.setText(entity.getPhone());
                mBinding.tvAddress.setText(entity.getAddress());
                // Any sex value other than 1, including an unset 0, is shown as female.
                if (entity.getSex() == 1) {
                    mBinding.tvSex.setText("男");
                } else {
                    mBinding.tvSex.setText("女");
                }
                // The avatar path is appended to BASE_IMAGE_URL, and the default header is shown
                // while loading and on failure.
                Glide.with(this)
                        .load(Common.BASE_IMAGE_URL + entity.getAvatar())
                        .error(R.mipmap.default_header).placeholder(R.mipmap.default_header)
                        .into(mBinding.ivHeader);
            }
        }
    }

    public void header(View view) {
        requestPermission();
    }

    public void name(View view) {
        Intent intent = new Intent(this, ModifyNameActivity.class);
        intent.putExtra("nick", mBinding.tvName.getText().toString().trim());
        intent.putExtra("name", "昵称");
        // The nickname and real-name screens share ModifyNameActivity and request code 8361; only
        // the nick and name extras tell them apart.
        startActivityForResult(intent, 8361);
    }

    public void real(View view) {
        Intent intent = new Intent(this, ModifyNameActivity.class);
        intent.putExtra("nick", mBinding.tvReal.getText().toString().trim());
        intent.putExtra("name", "姓名");
        startActivityForResult(intent, 8361);
    }

    public void sex(View view) {
        // Menu index 0 or 1 becomes sex code 1 or 2, which matches the display rule where 1 means
        // male.
        BottomMenu.show("性别", new String[]{"男", "女"})
                .setOnMenuItemClickListener((dialog, text, index) -> {
                    modifySex(text.toString(), index + 1);
                    return false;
                });
    }

    public void phone(View view) {
        Intent intent = new Intent(this, ModifyPhoneActivity.class);
        startActivityForResult(intent, 7382);
    }

    public void address(View view) {
        Intent intent = new Intent(this, MapActivity.class);
        startActivityForResult(intent, 2834);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data for request 2834, the map screen, sends an update. A
        // successful result for 8361 or 7382 does nothing here, while any cancelled or data-less
        // result reloads the profile from the server.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 2834) {
                String address = data.getStringExtra("address");
                modifyAddress(address);
            }
        } else {
            getPersonInfo();
        }
    }

    private void requestPermission() {
        // When the permissions are already granted the prompt is skipped; otherwise getPic runs
        // only if all requested permissions are granted.
        if (XXPermissions.isGranted(this, perms)) {
            getPic();
        } else {
            XXPermissions.with(this)
                    .permission(perms)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                getPic();
                            } else {
                                ToastUtils.show("请打开相关权限！");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                //如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(PersonInfoActivity.this, permissions);
                            } else {
                                ToastUtils.show("请打开相关权限！");
                            }
                        }
                    });
        }

    }

    private void getPic() {
        // Single-image gallery picker with cropping enabled and a circular dim overlay, three
        // thumbnails per row, loading through Glide.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(3)
                .isEnableCrop(true)
                .circleDimmedLayer(true)
                .imageEngine(PictureSelectGlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // In single selection mode, index 0 is the one pick. The cropped file is
                        // base64-encoded and sent, not the original. If encoding throws, it is
                        // only printed and no request is made.
                        LocalMedia media = result.get(0);
                        final String path = media.getCutPath();
                        Logger.e("cutPath:" + path);
                        try {
                            modifyHeader(Common.encodeBase64File(path), path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void getPersonInfo() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        OkHttpUtils util = new OkHttpUtils(map, "member/memberInfo", body -> {
            Gson gson = new Gson();
            HttpResponse<MemberInfo> response = gson.fromJson(body, new TypeToken<HttpResponse<MemberInfo>>() {
            }.getType());
            // A successful fetch refreshes both the views and the MMKV cache, so the next initData
            // starts from this copy.
            if (response.getCode() == 200) {
                MemberInfo memberInfo = response.getData();
                if (memberInfo != null) {
                    mBinding.tvName.setText(memberInfo.getUsername());
                    mBinding.tvReal.setText(memberInfo.getRealname());
                    mBinding.tvPhone.setText(memberInfo.getPhone());
                    mBinding.tvAddress.setText(memberInfo.getAddress());
                    if (memberInfo.getSex() == 1) {
                        mBinding.tvSex.setText("男");
                    } else {
                        mBinding.tvSex.setText("女");
                    }
                    Glide.with(this)
                            .load(Common.BASE_IMAGE_URL + memberInfo.getAvatar())
                            .error(R.mipmap.default_header).placeholder(R.mipmap.default_header)
                            .into(mBinding.ivHeader);

                    MMKV.defaultMMKV().encode("personInfo", gson.toJson(memberInfo));
                }
            } else {
                ToastUtils.show(response.getMsg());
            }
        });
        util.get();
    }

    /**
     * avatar is the base64 image body sent by POST; imagePath is the local cropped file, loaded
     * into the header as soon as the update succeeds.
     */
    private void modifyHeader(String avatar, String imagePath) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        map.put("avatar", avatar);
        OkHttpUtils util = new OkHttpUtils(map, "member/update", body -> {
            Gson gson = new Gson();
            HttpResponse<Object> response = gson.fromJson(body, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            if (response.getCode() == 200) {
                getPersonInfo();
                Glide.with(this)
                        .load(imagePath)
                        .error(R.mipmap.default_header).placeholder(R.mipmap.default_header)
                        .into(mBinding.ivHeader);
            }
            // The server message is toasted for success and failure alike, as in the other update
            // methods.
            ToastUtils.show(response.getMsg());
        });
        util.post();
    }

    /**
     * text is the menu label shown on success; sex is the 1-or-2 code that gets sent.
     */
    private void modifySex(String text, int sex) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        map.put("sex", String.valueOf(sex));
        OkHttpUtils util = new OkHttpUtils(map, "member/update", body -> {
            Gson gson = new Gson();
            HttpResponse<Object> response = gson.fromJson(body, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            if (response.getCode() == 200) {
                getPersonInfo();
                mBinding.tvSex.setText(text);
            }
            ToastUtils.show(response.getMsg());
        });
        util.post();
    }

    /**
     * Sends the address returned by the map screen and, on success, shows it right away while the
     * reload runs.
     */
    private void modifyAddress(String address) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        map.put("address", address);
        OkHttpUtils util = new OkHttpUtils(map, "member/update", body -> {
            Gson gson = new Gson();
            HttpResponse<Object> response = gson.fromJson(body, new TypeToken<HttpResponse<Object>>() {
            }.getType());
            if (response.getCode() == 200) {
                getPersonInfo();
                mBinding.tvAddress.setText(address);
            }
            ToastUtils.show(response.getMsg());
        });
        util.post();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_person_info;
    }
}
