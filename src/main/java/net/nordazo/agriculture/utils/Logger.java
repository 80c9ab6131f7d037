package net.nordazo.agriculture.utils;

import android.util.Log;

/**
 * Debug log under one fixed tag.
 */
public class Logger {
    private static final String TAG = "agriculture";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
