// Stand-in for MarkerOptions of the AMap 3D map SDK (a map renderer, not served).
package com.amap.api.maps.model;

/**
 * Where a marker goes and the title it shows.
 */
public class MarkerOptions {

    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
