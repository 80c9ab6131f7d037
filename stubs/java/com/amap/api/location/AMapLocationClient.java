// Stand-in for AMapLocationClient of the AMap location SDK (a location device, not served): reports
// the fix set with setFix, or an error when none is set.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * The device location. The "device" is the static fix from {@link #setFix} (set by the start
 * example or a test); without one each report is error 13, as with no GPS, Wi-Fi or cell
 * signal. Without a location permission each report is error 12. Reports arrive on the main
 * thread: one per startLocation for a once option, else every interval until stopLocation.
 */
public class AMapLocationClient {

    private static double[] sFix;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
    }

    /** Puts the device at this point, in degrees. */
    public static void setFix(double latitude, double longitude) {
        sFix = new double[]{latitude, longitude};
    }

    /** Takes the fix away again: the device no longer finds its position. */
    public static void clearFix() {
        sFix = null;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation(12, "缺少定位权限");
        }
        double[] fix = sFix;
        if (fix == null) {
            return new AMapLocation(13, "定位失败，由于未获得WIFI列表和可用的基站信息，且GPS当前不可用");
        }
        AMapLocation location = new AMapLocation(0, "success");
        location.setLatitude(fix[0]);
        location.setLongitude(fix[1]);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
