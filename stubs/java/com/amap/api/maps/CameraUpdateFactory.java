// Stand-in for CameraUpdateFactory of the AMap 3D map SDK (a map renderer, not served).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Makes camera moves for {@link AMap#moveCamera}.
 */
public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
