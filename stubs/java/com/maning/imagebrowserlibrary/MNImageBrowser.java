/*
 * Stand-in for the MNImageBrowser library (not served here): a full-screen dialog holding a
 * ViewPager of the images, each loaded through the given ImageEngine; a tap on a picture closes it.
 */
package com.maning.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder and viewer: with(context), then the images, the engine and the start position, then
 * show(view). The dialog follows the host screen's orientation.
 */
public class MNImageBrowser {
    private final Context mContext;
    private ImageEngine mImageEngine;
    private List<String> mImageList = new ArrayList<>();
    private int mCurrentPosition;

    private MNImageBrowser(Context context) {
        mContext = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        mImageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setImageUrl(String url) {
        mImageList = new ArrayList<>();
        mImageList.add(url);
        return this;
    }

    public MNImageBrowser setImageList(List<String> imageList) {
        mImageList = imageList;
        return this;
    }

    public MNImageBrowser setCurrentPosition(int position) {
        mCurrentPosition = position;
        return this;
    }

    /**
     * The type is ignored in this stub, so the browser keeps the host's orientation, unlike the
     * library, which applies the chosen orientation.
     */
    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) {
        return this;
    }

    /**
     * This stub ignores view and shows a full-screen Dialog, unlike the library, which starts its
     * own browser activity and uses the view for the opening transition.
     */
    public void show(View view) {
        Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(mContext);
        root.setBackgroundColor(Color.BLACK);
        TextView indicator = new TextView(mContext);
        indicator.setTextColor(Color.WHITE);
        ViewPager pager = new ViewPager(mContext);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageList.size();
            }

            @Override
            public boolean isViewFromObject(View v, Object object) {
                return v == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(mContext);
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dialog.dismiss());
                ImageView customImageView = new ImageView(mContext);
                customImageView.setVisibility(View.GONE);
                ProgressBar progressView = new ProgressBar(mContext);
                page.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                page.addView(customImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                page.addView(progressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                container.addView(page);
                mImageEngine.loadImage(mContext, mImageList.get(position), imageView, progressView, customImageView);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + mImageList.size());
            }
        });
        pager.setCurrentItem(mCurrentPosition, false);
        indicator.setText((pager.getCurrentItem() + 1) + "/" + mImageList.size());
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        dialog.setContentView(root);
        dialog.show();
    }
}
