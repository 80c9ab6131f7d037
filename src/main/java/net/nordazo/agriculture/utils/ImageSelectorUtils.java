package net.nordazo.agriculture.utils;

import android.Manifest;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-image picker: once storage and camera are granted, opens the gallery for up to max images
 * with the current selection ticked, and hands back the chosen file paths and the new selection.
 */
public class ImageSelectorUtils {
    private final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private final FragmentActivity activity;
    private final int max;
    private final List<LocalMedia> selection;
    private final OnSelectListener listener;

    /**
     * Receives the paths (in selection order) and the selection to pass in next time.
     */
    public interface OnSelectListener {
        void onSelect(ArrayList<String> paths, ArrayList<LocalMedia> selection);
    }

    public ImageSelectorUtils(FragmentActivity activity, int max, List<LocalMedia> selection, OnSelectListener listener) {
        this.activity = activity;
        this.max = max;
        this.selection = selection;
        this.listener = listener;
        requestPermission();
    }

    /**
     * A partial grant or a denial only shows a toast; a permanent denial opens the permission
     * settings.
     */
    private void requestPermission() {
        if (XXPermissions.isGranted(activity, perms)) {
            open();
        } else {
            XXPermissions.with(activity)
                    .permission(perms)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                open();
                            } else {
                                ToastUtils.show("请打开相关权限！");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                XXPermissions.startPermissionActivity(activity, permissions);
                            } else {
                                ToastUtils.show("请打开相关权限！");
                            }
                        }
                    });
        }
    }

    private void open() {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureSelectGlideEngine.createGlideEngine())
                .maxSelectNum(max)
                .imageSpanCount(3)
                .selectionData(selection)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        ArrayList<String> paths = new ArrayList<>();
                        for (LocalMedia media : result) {
                            paths.add(pathOf(media));
                        }
                        Logger.e("selected: " + paths);
                        listener.onSelect(paths, new ArrayList<>(result));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * The first path the library filled: real file, compressed copy, then the raw path.
     */
    private static String pathOf(LocalMedia media) {
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        return media.getPath();
    }
}
