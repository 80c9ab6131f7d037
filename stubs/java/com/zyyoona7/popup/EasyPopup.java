/*
 * Stand-in for the EasyPopup library (not served here): a PopupWindow over
 * an inflated layout, configured by chained setters and built by apply().
 */
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup window whose background can be dimmed while it shows. Anchor gravities follow the
 * library: yGravity 0 centre, 1 above, 2 below, 3 align top, 4 align bottom; xGravity 0 centre,
 * 1 left, 2 right, 3 align left, 4 align right.
 */
public class EasyPopup {
    private final PopupWindow mPopupWindow = new PopupWindow();
    private Context mContext;
    private int mLayoutId;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusAndOutsideEnable = true;
    private boolean mBackgroundDimEnable;
    private float mDimValue = 0.7f;
    private ViewGroup mDimView;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
        return this;
    }

    public EasyPopup setWidth(int width) {
        mWidth = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        mHeight = height;
        return this;
    }

    /** true: focusable and closed by a touch outside; false: stays open until dismissed. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    /** Dims only this view instead of the whole window. */
    public EasyPopup setDimView(ViewGroup dimView) {
        mDimView = dimView;
        return this;
    }

    public EasyPopup apply() {
        mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(mWidth);
        mPopupWindow.setHeight(mHeight);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(mFocusAndOutsideEnable ? new ColorDrawable(Color.TRANSPARENT) : null);
        mPopupWindow.setOnDismissListener(() -> {
            ViewGroup dim = dimTarget();
            if (dim != null) {
                dim.getOverlay().clear();
            }
        });
        return this;
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        dim();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        mContentView.measure(spec(mWidth), spec(mHeight));
        int w = mWidth > 0 ? mWidth : mContentView.getMeasuredWidth();
        int h = mHeight > 0 ? mHeight : mContentView.getMeasuredHeight();
        int x = 0;
        int y = 0;
        switch (xGravity) {
            case 0: x = (anchor.getWidth() - w) / 2; break;
            case 1: x = -w; break;
            case 2: x = anchor.getWidth(); break;
            case 4: x = anchor.getWidth() - w; break;
            default: break;
        }
        switch (yGravity) {
            case 0: y = -(anchor.getHeight() + h) / 2; break;
            case 1: y = -(anchor.getHeight() + h); break;
            case 3: y = -anchor.getHeight(); break;
            case 4: y = -h; break;
            default: break;
        }
        dim();
        mPopupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private static int spec(int size) {
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private ViewGroup dimTarget() {
        if (!mBackgroundDimEnable) {
            return null;
        }
        if (mDimView != null) {
            return mDimView;
        }
        return mContext instanceof Activity ? (ViewGroup) ((Activity) mContext).getWindow().getDecorView() : null;
    }

    private void dim() {
        ViewGroup dim = dimTarget();
        if (dim != null) {
            ColorDrawable shade = new ColorDrawable(Color.BLACK);
            shade.setBounds(0, 0, dim.getWidth(), dim.getHeight());
            shade.setAlpha((int) (255 * mDimValue));
            dim.getOverlay().add(shade);
        }
    }
}
