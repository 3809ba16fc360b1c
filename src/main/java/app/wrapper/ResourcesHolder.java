/*
 * Static lookups of resource values (colours, drawables, strings, plurals, arrays, dimensions,
 * XML, raw streams and resource names) on the Resources from AppGlobals.getResources(). The
 * colour, colour-list and untheme drawable helpers go through ContextHolder instead, and so
 * through ContextCompat on AppGlobals.getContext(). Theme- and density-aware variants branch on
 * SdkVersion.isAtLeast. On older levels they fall back to a call that ignores the theme or density
 * argument, so results there can differ from newer devices. updateConfiguration2 and
 * flushLayoutCache2 change the Resources in place for all later lookups.
 */
package app.wrapper;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.AnimRes;
import androidx.annotation.AnyRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.annotation.XmlRes;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

import app.core.AppGlobals;
import app.core.util.sdk.SdkVersion;

public class ResourcesHolder {


    /**
     * base scales plain fractions and pbase scales parent-relative ones. For example, a "50%"
     * resource with base 200 gives 100, and "50%p" with pbase 400 gives 200.
     */
    public static float getFraction2(int id, int base, int pbase) {
        return AppGlobals.getResources().getFraction(id, base, pbase);
    }

    @ColorInt
    public static int getColor2(@ColorRes int id) {
        return ContextHolder.getColor(id);
    }

    /**
     * From M the colour resolves against theme. Below M, theme is ignored and the result comes
     * from getColor2.
     */
    @ColorInt
    public static int getColor3(@ColorRes int id, Resources.Theme theme) {
        if (SdkVersion.isAtLeast(VERSION_CODES.M)) {
            return AppGlobals.getResources().getColor(id, theme);
        } else {
            return getColor2(id);
        }
    }

    public static ColorStateList getColorStateList2(@ColorRes int id) {
        return ContextHolder.getColorStateList(id);
    }

    public static ColorStateList getColorStateList3(@ColorRes int id, Resources.Theme theme) {
        if (SdkVersion.isAtLeast(VERSION_CODES.M)) {
            return AppGlobals.getResources().getColorStateList(id, theme);
        } else {
            return getColorStateList2(id);
        }
    }

    public static Drawable getDrawable3(@DrawableRes int id) {
        return ContextHolder.getDrawable2(id);
    }

    /**
     * Below Lollipop, theme is not applied, so theme attributes referenced inside the drawable are
     * not resolved from it.
     */
    public static Drawable getDrawable4(@DrawableRes int id, Resources.Theme theme) {
        if (SdkVersion.isAtLeast(VERSION_CODES.LOLLIPOP)) {
            return AppGlobals.getResources().getDrawable(id, theme);
        } else {
            return AppGlobals.getResources().getDrawable(id);
        }
    }

    /**
     * Lollipop and newer use the shared context's theme, and ICE_CREAM_SANDWICH_MR1 up to KitKat
     * use the density without a theme. Anything older ignores density and loads the drawable for
     * the current screen.
     */
    public static Drawable getDrawableForDensity2(@DrawableRes int id, int density) {
        if (SdkVersion.isAtLeast(VERSION_CODES.LOLLIPOP)) {
            return AppGlobals.getResources().getDrawableForDensity(id, density, AppGlobals.getContext().getTheme());
        } else if (SdkVersion.isAtLeast(VERSION_CODES.ICE_CREAM_SANDWICH_MR1)) {
            return AppGlobals.getResources().getDrawableForDensity(id, density);
        } else {
            return AppGlobals.getResources().getDrawable(id);
        }
    }

    /**
     * Mutates the Resources returned by AppGlobals.getResources() in place, so lookups made
     * afterwards use config and metrics.
     */
    public static void updateConfiguration2(Configuration config,
                                            DisplayMetrics metrics) {
        AppGlobals.getResources().updateConfiguration(config, metrics);
    }

    /**
     * Picks the plural form for quantity under the current locale, for example "one" for 1 and
     * "other" for 3 in English. Placeholders are left unformatted, so use getQuantityString3 with
     * quantity as an argument to fill %d.
     */
    public static String getQuantityString2(@PluralsRes int id, int quantity) {
        return AppGlobals.getResources().getQuantityString(id, quantity);
    }

    public static String getQuantityString3(int id, int quantity, Object... formatArgs) {
        return AppGlobals.getResources().getQuantityString(id, quantity, formatArgs);
    }

    public static CharSequence getQuantityText2(int id, int quantity) {
        return AppGlobals.getResources().getQuantityText(id, quantity);
    }

    public static String[] getStringArray2(@ArrayRes int id) {
        return AppGlobals.getResources().getStringArray(id);
    }

    public static int[] getIntArray2(@ArrayRes int id) {
        return AppGlobals.getResources().getIntArray(id);
    }

    /**
     * An id of 0 names no resource, so null is returned instead of throwing. Entries that are
     * undefined come back as 0. For a three-item array whose middle item is undefined, the result
     * is {c0, 0, c2}. ta is recycled only after the loop has read all of it, and must not be used
     * afterwards.
     */
    public static int[] getColorArray(@ArrayRes int id) {
        if (id == 0) return null;

        TypedArray ta = AppGlobals.getResources().obtainTypedArray(id);
        int[] res = new int[ta.length()];

        for (int i = 0; i < ta.length(); i++) {
            res[i] = ta.getColor(i, 0);
        }
        ta.recycle();

        return res;
    }

    public static CharSequence[] getTextArray2(@ArrayRes int id) {
        return AppGlobals.getResources().getTextArray(id);
    }

    /**
     * The caller must recycle the returned TypedArray.
     */
    public static TypedArray obtainTypedArray2(@ArrayRes int id) {
        return AppGlobals.getResources().obtainTypedArray(id);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return AppGlobals.getDisplayMetrics();
    }

    public static Configuration getConfiguration() {
        return AppGlobals.getConfiguration();
    }

    /**
     * For 0.3dp at density 1.0, getDimension2 gives 0.3, getDimensionPixelOffset2 truncates to 0,
     * and getDimensionPixelSize2 rounds up to 1 because non-zero sizes never become 0.
     */
    public static float getDimension2(@DimenRes int id) {
        return AppGlobals.getResources().getDimension(id);
    }

    public static int getDimensionPixelOffset2(@DimenRes int id) {
        return AppGlobals.getResources().getDimensionPixelOffset(id);
    }

    public static int getDimensionPixelSize2(@DimenRes int id) {
        return AppGlobals.getResources().getDimensionPixelSize(id);
    }

    public static int getInteger2(@IntegerRes int id) {
        return AppGlobals.getResources().getInteger(id);
    }

    public static boolean getBoolean2(@BoolRes int id) {
        return AppGlobals.getResources().getBoolean(id);
    }

    /**
     * The caller must close the returned parser.
     */
    public static XmlResourceParser getLayout2(@LayoutRes int id) {
        return AppGlobals.getResources().getLayout(id);
    }

    public static XmlResourceParser getAnimation2(@AnimRes int id) {
        return AppGlobals.getResources().getAnimation(id);
    }

    public static XmlResourceParser getXml2(@XmlRes int id) {
        return AppGlobals.getResources().getXml(id);
    }

    /**
     * The caller must close the stream. An unknown id throws Resources.NotFoundException.
     */
    public static InputStream openRawResource2(@RawRes int id) {
        return AppGlobals.getResources().openRawResource(id);
    }

    public static InputStream openRawResource3(@RawRes int id, TypedValue value) {
        return AppGlobals.getResources().openRawResource(id, value);
    }

    /**
     * Works only for resources stored uncompressed in the package, and throws
     * Resources.NotFoundException otherwise.
     */
    public static AssetFileDescriptor openRawResourceFd2(@RawRes int id) {
        return AppGlobals.getResources().openRawResourceFd(id);
    }

    /**
     * With resolveRefs true, references are followed to the final value. With false, outValue may
     * hold a TYPE_REFERENCE.
     */
    public static void getValue2(@AnyRes int id, TypedValue outValue,
                                 boolean resolveRefs) {
        AppGlobals.getResources().getValue(id, outValue, resolveRefs);
    }

    /**
     * Below ICE_CREAM_SANDWICH_MR1, density is ignored and the value for the current configuration
     * is returned.
     */
    public static void getValueForDensity2(@AnyRes int id, int density, TypedValue outValue,
                                           boolean resolveRefs) {
        if (SdkVersion.isAtLeast(VERSION_CODES.ICE_CREAM_SANDWICH_MR1)) {
            AppGlobals.getResources().getValueForDensity(id, density, outValue, resolveRefs);
        } else {
            getValue2(id, outValue, resolveRefs);
        }
    }

    public static void getValue3(String name, TypedValue outValue,
                                 boolean resolveRefs) {
        AppGlobals.getResources().getValue(name, outValue, resolveRefs);
    }

    public static TypedArray obtainAttributes2(AttributeSet set,
                                               int[] attrs) {
        return AppGlobals.getResources().obtainAttributes(set, attrs);
    }

    public static CharSequence getText3(@StringRes int id) {
        return AppGlobals.getResources().getText(id);
    }

    /**
     * Returns def when id cannot be found instead of throwing.
     */
    public static CharSequence getText4(@StringRes int id, CharSequence def) {
        return AppGlobals.getResources().getText(id, def);
    }

    public static String getString4(@StringRes int id) {
        return AppGlobals.getResources().getString(id);
    }

    public static String getString5(@StringRes int id, Object... formatArgs) {
        return AppGlobals.getResources().getString(id, formatArgs);
    }

    public static void flushLayoutCache2() {
        AppGlobals.getResources().flushLayoutCache();
    }

    public static Movie getMovie2(@RawRes int id) {
        return AppGlobals.getResources().getMovie(id);
    }

    public static void finishPreloading2() {
        AppGlobals.getResources().finishPreloading();
    }

    /**
     * The new theme starts empty and is not linked to the shared context's theme until styles are
     * applied to it.
     */
    public static Resources.Theme newTheme2() {
        return AppGlobals.getResources().newTheme();
    }

    public static AssetManager getAssets3() {
        return AppGlobals.getResources().getAssets();
    }

    public static void parseBundleExtras2(XmlResourceParser parser,
                                          Bundle outBundle) throws XmlPullParserException, IOException {
        AppGlobals.getResources().parseBundleExtras(parser, outBundle);
    }

    public static void parseBundleExtra2(String tagName, AttributeSet attrs,
                                         Bundle outBundle) throws XmlPullParserException {
        AppGlobals.getResources().parseBundleExtra(tagName, attrs, outBundle);
    }

    /**
     * The name has the form package:type/entry. An unknown id throws Resources.NotFoundException.
     */
    public static String getResourceName2(@AnyRes int resid) {
        return AppGlobals.getResources().getResourceName(resid);
    }

    public static String getResourcePackageName2(@AnyRes int resid) {
        return AppGlobals.getResources().getResourcePackageName(resid);
    }

    public static String getResourceTypeName2(@AnyRes int resid) {
        return AppGlobals.getResources().getResourceTypeName(resid);
    }

    public static String getResourceEntryName2(@AnyRes int resid) {
        return AppGlobals.getResources().getResourceEntryName(resid);
    }

    /**
     * Returns 0 when nothing matches. A fully qualified name such as package:string/title makes
     * defType and defPackage unnecessary.
     */
    public static int getIdentifier2(String name, String defType, String defPackage) {
        return AppGlobals.getResources().getIdentifier(name, defType, defPackage);
    }

    /**
     * Resources.getSystem() is static, so the result holds only platform resources whatever
     * instance AppGlobals returns.
     */
    public static Resources getSystemResources() {
        return AppGlobals.getResources().getSystem();
    }
}
