/*
 * Stand-in for the hedgehog RatingBar library (not served here): a row of five stars set by
 * setStar or by touch.
 */
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Five stars; a touch at x selects star 1..5 and an ACTION_UP reports the rating to the listener.
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private static final int FILL_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#DDDDDD");
    private OnRatingChangeListener mListener;
    private float mRating;

    /**
     * Five text stars in fixed colours; attrs are ignored, unlike the library, which reads star
     * count and star images from XML.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(24);
            star.setPadding(4, 0, 4, 0);
            addView(star);
        }
        setStar(0);
    }

    /**
     * Whole stars only here, so 3.5 fills three; the library can draw a half star.
     */
    public void setStar(float rating) {
        mRating = rating;
        for (int i = 0; i < STAR_COUNT; i++) {
            ((TextView) getChildAt(i)).setTextColor(i + 1 <= rating ? FILL_COLOR : EMPTY_COLOR);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = Math.max(getWidth(), 1);
        int star = Math.min(STAR_COUNT, Math.max(1, (int) (event.getX() * STAR_COUNT / width) + 1));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setStar(star);
                return true;
            case MotionEvent.ACTION_UP:
                setStar(star);
                performClick();
                if (mListener != null) {
                    mListener.onRatingChange(mRating);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }
}
