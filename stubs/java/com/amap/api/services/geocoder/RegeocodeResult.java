// Stand-in for RegeocodeResult of the AMap search SDK (a geocoding server, not served).
package com.amap.api.services.geocoder;

/**
 * The answer to a {@link RegeocodeQuery}.
 */
public class RegeocodeResult {

    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
