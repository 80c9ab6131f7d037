// Stand-in for AMapLocationListener of the AMap location SDK (a location device, not served).
package com.amap.api.location;

/**
 * Receives the fixes (or errors) of an {@link AMapLocationClient}.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
