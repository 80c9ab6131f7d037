/*
 * Loads images for the image browser with Glide, showing defaultImage() both while loading and
 * when the load fails. A request listener hides the browser's progress view when the load ends,
 * whether it succeeded or failed. Subclasses such as HeaderEngine change only the placeholder by
 * overriding defaultImage().
 */
package net.nordazo.agriculture.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.maning.imagebrowserlibrary.ImageEngine;

import net.nordazo.agriculture.R;

/**
 * The image browser's loader: Glide with the default picture as placeholder and error image.
 * The browser's progress view is hidden once the load ends either way.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Placeholder and error image.
     */
    protected int defaultImage() {
        // Used as both the placeholder and the error drawable; HeaderEngine overrides it with the
        // avatar default.
        return R.mipmap.default_pic;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, View progressView, View customImageView) {
        Glide.with(context).load(url)
                .placeholder(defaultImage())
                .error(defaultImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressView.setVisibility(View.GONE);
                        // Returning false lets Glide still put the error drawable into imageView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressView.setVisibility(View.GONE);
                        // Returning false leaves Glide to set the loaded drawable on imageView as
                        // usual.
                        return false;
                    }
                })
                .into(imageView);
    }
}
