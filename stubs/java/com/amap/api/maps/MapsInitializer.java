// Stand-in for MapsInitializer of the AMap 3D map SDK (a map renderer, not served).
package com.amap.api.maps;

import android.content.Context;

/**
 * Privacy consent for the map SDK. The stand-in sends nothing anywhere, so consent gates nothing.
 */
public class MapsInitializer {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
