// Stand-in for GeocodeSearch of the AMap search SDK (a geocoding server, not served): answers a
// reverse geocode with an address written from the query's coordinates.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * Reverse geocoding. The address of a point is its coordinates, e.g. "北纬30.12345 东经120.12345";
 * the answer arrives on the main thread with {@link AMapException#CODE_AMAP_SUCCESS}.
 */
public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        String address = String.format(Locale.US, "%s%.5f %s%.5f", p.getLatitude() >= 0 ? "北纬" : "南纬",
                Math.abs(p.getLatitude()), p.getLongitude() >= 0 ? "东经" : "西经", Math.abs(p.getLongitude()));
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(address));
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
