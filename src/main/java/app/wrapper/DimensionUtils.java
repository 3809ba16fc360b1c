/*
 * Converts TypedValue complex dimension data and unit-tagged values to pixels using
 * AppGlobals.getDisplayMetrics(). For example, applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f) at
 * density 2.0 gives 32.0. PixelOffset variants truncate, while PixelSize variants round and return
 * at least 1 for non-zero input.
 */
package app.wrapper;

import android.util.TypedValue;

import app.core.AppGlobals;

public class DimensionUtils {

    public static float complexToDimension(int data) {
        return TypedValue.complexToDimension(data, AppGlobals.getDisplayMetrics());
    }

    public static float applyDimension(int unit, float value) {
        return TypedValue.applyDimension(unit, value, AppGlobals.getDisplayMetrics());
    }

    public static int complexToDimensionPixelOffset(int data) {
        return TypedValue.complexToDimensionPixelOffset(data, AppGlobals.getDisplayMetrics());
    }

    public static int complexToDimensionPixelSize(int data) {
        return TypedValue.complexToDimensionPixelSize(data, AppGlobals.getDisplayMetrics());
    }
}
