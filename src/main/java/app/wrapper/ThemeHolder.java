/*
 * Static calls on the Resources.Theme returned by AppGlobals.getTheme(). applyStyle2 and setTo2
 * change that theme in place, so later attribute lookups see the change. getDrawable goes through
 * ResourcesHolder and ContextHolder, not through this theme.
 */
package app.wrapper;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

import app.core.AppGlobals;

public class ThemeHolder {


    /**
     * With force true, the style's values overwrite attributes already set in the theme. With
     * false, only missing attributes are filled.
     */
    public static void applyStyle2(int resid, boolean force) {
        AppGlobals.getTheme().applyStyle(resid, force);
    }

    /**
     * Copies every attribute of other into the shared theme, replacing its current contents.
     */
    public static void setTo2(Resources.Theme other) {
        AppGlobals.getTheme().setTo(other);
    }

    /**
     * The caller must recycle each returned TypedArray after reading it.
     */
    public static TypedArray obtainStyledAttributes6(@StyleableRes int[] attrs) {
        return AppGlobals.getTheme().obtainStyledAttributes(attrs);
    }

    public static TypedArray obtainStyledAttributes7(@StyleRes int resid,
                                                     @StyleableRes int[] attrs) {
        return AppGlobals.getTheme().obtainStyledAttributes(resid, attrs);
    }

    public static TypedArray obtainStyledAttributes8(AttributeSet set,
                                                     @StyleableRes int[] attrs, @AttrRes int defStyleAttr,
                                                     @StyleRes int defStyleRes) {
        return AppGlobals.getTheme().obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns false when the theme defines no value for resid, so check the result before reading
     * outValue.
     */
    public static boolean resolveAttribute2(int resid, TypedValue outValue,
                                            boolean resolveRefs) {
        return AppGlobals.getTheme().resolveAttribute(resid, outValue, resolveRefs);
    }

    public static void dump2(int priority, String tag, String prefix) {
        AppGlobals.getTheme().dump(priority, tag, prefix);
    }

    @TargetApi(VERSION_CODES.M)
    public static int getChangingConfigurations2() {
        return AppGlobals.getTheme().getChangingConfigurations();
    }

    public static Resources getResources() {
        return AppGlobals.getResources();
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ResourcesHolder.getDrawable3(id);
    }
}
