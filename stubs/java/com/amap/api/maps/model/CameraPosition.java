// Stand-in for CameraPosition of the AMap 3D map SDK (a map renderer, not served).
package com.amap.api.maps.model;

/**
 * The map's centre and zoom level.
 */
public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
