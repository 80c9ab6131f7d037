/*
 * Stand-in for the BGAPhotoPicker library's BGASortableNinePhotoLayout (the served 1.1.9 is
 * support-library based and lacks a Delegate method): a three-column grid of the photos at the
 * given paths, each with a delete mark, followed by an add tile. Photos are not dragged, so
 * onNinePhotoItemExchanged is never called.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows up to nine photos, loaded with Glide; taps on a photo, its delete mark or the add tile go
 * to the Delegate.
 */
public class BGASortableNinePhotoLayout extends LinearLayout {
    /**
     * Fixed here; the library reads the maximum and the column count from the view's attributes,
     * which this stub ignores.
     */
    private static final int MAX_ITEM_COUNT = 9;
    private static final int SPAN_COUNT = 3;
    private ArrayList<String> mData = new ArrayList<>();
    private Delegate mDelegate;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        mData = photos == null ? new ArrayList<>() : new ArrayList<>(photos);
        refresh();
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public void removeItem(int position) {
        mData.remove(position);
        refresh();
    }

    private void refresh() {
        removeAllViews();
        int count = Math.min(mData.size() + 1, MAX_ITEM_COUNT);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % SPAN_COUNT == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // The add tile always follows the photos while there are fewer than nine; the library
            // can also hide it or turn off editing, which this stub has no way to do.
            row.addView(i < mData.size() ? photoItem(i) : addItem(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Empty cells keep the last row's tiles one column wide.
        for (int i = count % SPAN_COUNT; i > 0 && i < SPAN_COUNT; i++) {
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
        }
    }

    private FrameLayout photoItem(int position) {
        FrameLayout item = squareItem();
        String model = mData.get(position);
        ImageView photo = new ImageView(getContext());
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(model).into(photo);
        photo.setOnClickListener(v -> {
            if (mDelegate != null) {
                mDelegate.onClickNinePhotoItem(this, v, position, model, mData);
            }
        });
        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(0x88000000);
        delete.setGravity(Gravity.CENTER);
        delete.setOnClickListener(v -> {
            if (mDelegate != null) {
                mDelegate.onClickDeleteNinePhotoItem(this, v, position, model, mData);
            }
        });
        item.addView(photo, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        item.addView(delete, new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END));
        return item;
    }

    private FrameLayout addItem(int position) {
        FrameLayout item = squareItem();
        TextView add = new TextView(getContext());
        add.setText("+");
        add.setTextSize(36);
        add.setTextColor(Color.GRAY);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(Color.parseColor("#F2F2F2"));
        add.setOnClickListener(v -> {
            if (mDelegate != null) {
                mDelegate.onClickAddNinePhotoItem(this, v, position, mData);
            }
        });
        item.addView(add, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return item;
    }

    /** A cell as tall as it is wide, with a small gap around it. */
    private FrameLayout squareItem() {
        FrameLayout item = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        item.setPadding(dp(4), dp(4), dp(4), dp(4));
        return item;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }
}
