// Stand-in for RegeocodeQuery of the AMap search SDK (a geocoding server, not served).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * A reverse-geocoding question: the point, a search radius in metres and the coordinate type
 * (e.g. {@link GeocodeSearch#AMAP}).
 */
public class RegeocodeQuery {

    private final LatLonPoint point;

    /** The answer depends on the point only: radius and type change nothing here. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
