/*
 * Lets PictureSelector load its images through Glide, with createGlideEngine handing out one
 * lazily built instance kept in a static field. Every load starts a Glide request bound to the
 * given context and puts the result into the given ImageView. The two preview loads fetch the url
 * as is, while the folder cover and the grid thumbnail are resized to a fixed square,
 * center-cropped to fill it and show the default_pic placeholder until the image arrives.
 */
package net.nordazo.agriculture.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import net.nordazo.agriculture.R;

/**
 * PictureSelector's image loader through Glide; one shared instance.
 */
public class PictureSelectGlideEngine implements ImageEngine {
    private static PictureSelectGlideEngine instance;

    private PictureSelectGlideEngine() {
    }

    public static PictureSelectGlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new PictureSelectGlideEngine();
        }
        return instance;
    }

    /**
     * Preview image.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview image; long images are shown in the plain ImageView as well.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Album cover in the folder list.
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap decodes a still bitmap, so an animated source appears as a single frame on the
        // cover.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
                .placeholder(R.mipmap.default_pic).into(imageView);
    }

    /**
     * Thumbnail in the gallery grid.
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.mipmap.default_pic).into(imageView);
    }
}
