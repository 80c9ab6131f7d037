// Stand-in for AMapException of the AMap search SDK (a geocoding server, not served).
package com.amap.api.services.core;

/**
 * A search failure; {@link #CODE_AMAP_SUCCESS} is the result code of a successful search.
 */
public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
