// Stand-in for AMapLocation of the AMap location SDK (a location device, not served).
package com.amap.api.location;

import android.location.Location;

import java.util.Locale;

/**
 * A fix (error code 0) or a failure with its code and text.
 */
public class AMapLocation extends Location {

    private final int errorCode;
    private final String errorInfo;

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** The address of a fix, written from its coordinates; empty without one. */
    public String getAddress() {
        if (errorCode != 0) {
            return "";
        }
        return String.format(Locale.US, "%s%.5f %s%.5f", getLatitude() >= 0 ? "北纬" : "南纬", Math.abs(getLatitude()),
                getLongitude() >= 0 ? "东经" : "西经", Math.abs(getLongitude()));
    }
}
