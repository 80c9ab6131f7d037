/*
 * Lets the user pick flight-log images for an order, then sends them to "order/done". The photo
 * grid and select hold the same images in the same order, and each grid callback edits both in
 * step. On submit, each grid image is compressed and passed through Common.encodeBase64File. The
 * results are sent as one JSON "attachment" field with the order id, and a 200 reply finishes with
 * RESULT_OK.
 */
package net.nordazo.agriculture.activity;

import android.view.View;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.nordazo.agriculture.R;
import net.nordazo.agriculture.databinding.ActivityCompletedBinding;
import net.nordazo.agriculture.utils.BaseActivity;
import net.nordazo.agriculture.utils.Common;
import net.nordazo.agriculture.utils.GlideEngine;
import net.nordazo.agriculture.utils.HttpResponse;
import net.nordazo.agriculture.utils.ImageSelectorUtils;
import net.nordazo.agriculture.utils.OkHttpUtils;

public class CompletedActivity extends BaseActivity<ActivityCompletedBinding> {

    private int id;
    /**
     * Media entries kept index-aligned with the grid's paths and passed to the picker as the
     * current selection.
     */
    private ArrayList<LocalMedia> select = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_completed;
    }

    @Override
    public void initUI() {
        mBinding.title.activityTitle.setText("上传飞行日志");
    }

    @Override
    public void initEvent() {
        mBinding.title.activityBack.setOnClickListener(v -> finish());

        mBinding.photoLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
                // Mirrors the grid's reorder: with [A, B, C], moving 0 to 2 removes A to give [B,
                // C], then reinserts it at 2, giving [B, C, A].
                select.add(toPosition, select.remove(fromPosition));
            }

            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                // The picker's callback supplies the new path list and the new media list
                // together, so the grid and select are replaced as a pair and stay aligned.
                new ImageSelectorUtils(CompletedActivity.this, 3, select, (paths, selectData) -> {
                    mBinding.photoLayout.setData(paths);
                    select = selectData;
                });
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Removing the same position from both lists keeps them aligned.
                mBinding.photoLayout.removeItem(position);
                select.remove(position);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // The browser opens on the tapped image and pages through the grid's current
                // paths.
                MNImageBrowser.with(CompletedActivity.this)
                        //当前位置
                        .setCurrentPosition(position)
                        //图片加载引擎
                        .setImageEngine(new GlideEngine())
                        //图片集合
                        .setImageList(mBinding.photoLayout.getData())
                        //屏幕方向
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                        //显示
                        .show(mBinding.photoLayout);
            }
        });

        mBinding.tvSubmit.setOnClickListener(v -> {
            // The check reads the grid rather than select, because the upload uses the grid's
            // paths.
            if (mBinding.photoLayout.getData().isEmpty()) {
                ToastUtils.show("请上传飞行日志！");
                return;
            }

            complete();
        });
    }

    @Override
    public void initData() {
        id = getIntent().getIntExtra("id", 0);
    }

    public void complete() {
        // Disabled first, so another tap cannot start a second upload. It is re-enabled when a
        // response arrives or an image fails.
        mBinding.tvSubmit.setEnabled(false);
        WaitDialog.show("正在提交中...");
        Map<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        params.put("id", String.valueOf(id));
        File file;
        List<String> images = new ArrayList<>();
        // Images are read in the grid's displayed order, so the JSON array follows the user's
        // sorting.
        for (int i = 0; i < mBinding.photoLayout.getData().size(); i++) {
            try {
                // The compressed file's path, not the original's, is what gets encoded.
                file = Compressor.getDefault(this).compressToFile(new File(mBinding.photoLayout.getData().get(i)));
                images.add(Common.encodeBase64File(file.getPath()));
            } catch (Exception e) {
                // The order is not marked done with fewer flight-log images than were chosen.
                e.printStackTrace();
                WaitDialog.dismiss();
                mBinding.tvSubmit.setEnabled(true);
                ToastUtils.show("图片处理失败，请重新选择！");
                return;
            }
        }
        // The whole list becomes a single JSON array of encoded strings in one form field.
        params.put("attachment", new Gson().toJson(images));
        OkHttpUtils okHttpUtils = new OkHttpUtils(params, "order/done", s -> {
            // Re-enabled as soon as any response arrives, before parsing, so a failed reply still
            // allows another try.
            mBinding.tvSubmit.setEnabled(true);
            HttpResponse<Object> response = new Gson().fromJson(s,
                    new TypeToken<HttpResponse<Object>>() {
                    }.getType());
            if (response.getCode() == 200) {
                setResult(RESULT_OK);
                finish();
            }
            // The server message is shown on success and on failure alike.
            ToastUtils.show(response.getMsg());
        });
        okHttpUtils.post();
    }
}
