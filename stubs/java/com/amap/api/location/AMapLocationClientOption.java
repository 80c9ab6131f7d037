// Stand-in for AMapLocationClientOption of the AMap location SDK (a location device, not served).
package com.amap.api.location;

/**
 * How the client locates: once (purpose SignIn) or every {@code interval} ms (the default).
 */
public class AMapLocationClientOption {

    public enum AMapLocationPurpose {
        SignIn, Transport, Sport
    }

    boolean onceLocation;
    long interval = 2000;

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        onceLocation = purpose == AMapLocationPurpose.SignIn;
        return this;
    }
}
