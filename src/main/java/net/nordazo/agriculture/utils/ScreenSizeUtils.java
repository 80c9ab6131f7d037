/*
 * Gives the screen width and height in pixels through one shared instance built from the
 * application context, reading the current display metrics on every call instead of storing
 * numbers at creation.
 */
package net.nordazo.agriculture.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen width and height in pixels, read from the current display metrics.
 */
public class ScreenSizeUtils {
    private static ScreenSizeUtils instance;
    private final Context context;

    private ScreenSizeUtils(Context context) {
        this.context = context;
    }

    public static ScreenSizeUtils getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context counts, and its application context is kept so the
            // static field holds no activity.
            instance = new ScreenSizeUtils(context.getApplicationContext());
        }
        return instance;
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }
}
