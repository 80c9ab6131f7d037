// Stand-in for GeocodeResult of the AMap search SDK (a geocoding server, not served).
package com.amap.api.services.geocoder;

/**
 * The answer to an address-to-point search; the app makes none, so it carries nothing.
 */
public class GeocodeResult {
}
