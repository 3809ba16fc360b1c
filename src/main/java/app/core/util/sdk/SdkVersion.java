/*
 * Compares the running device's API level against a requested minimum.
 */
package app.core.util.sdk;

import android.os.Build;

public final class SdkVersion {

    /**
     * True when the device runs at the given API level or later.
     */
    public static boolean isAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
