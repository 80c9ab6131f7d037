// Stand-in for Marker of the AMap 3D map SDK (a map renderer, not served).
package com.amap.api.maps.model;

/**
 * A marker on the map, made by AMap.addMarker.
 */
public class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }
}
