// Stand-in for OnPermissionCallback of the hjq XXPermissions library (not served).
package com.hjq.permissions;

import java.util.List;

/**
 * Result of {@link XXPermissions#request}.
 */
public interface OnPermissionCallback {

    /** {@code all} is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** {@code never} is true when one of them was denied with "don't ask again". */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
