/*
 * Stand-in for the MNImageBrowser library (not served here): the
 * image loader the app hands to the browser.
 */
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Loads one picture of the browser into imageView; progressView is a spinner shown until the
 * engine hides it, customImageView a second (hidden) image view an engine may use instead.
 */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView, View customImageView);
}
