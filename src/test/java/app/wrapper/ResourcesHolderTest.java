/*
 * Checks ResourcesHolder and ResourcesHolderCompat against framework and app resources. The groups
 * are colours, drawables, text and plurals, arrays, numbers, XML and raw streams, values and
 * names, and configuration changes. The configuration test shows the holder's Resources is the
 * same one ContextHolder returns, so an update is seen by every caller. The last test pins which
 * mistakes return a default and which throw.
 */
package app.wrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.util.Xml;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import app.res.AppResources.Dimens;
import app.res.AppResources.ExampleDimens;

@RunWith(RobolectricTestRunner.class)
public class ResourcesHolderTest {

    /**
     * Looks up a framework resource by name and type in the android package; other tests here and
     * in ContextHolderTest share it.
     */
    static int framework(String name, String type) {
        return ResourcesHolder.getIdentifier2(name, type, "android");
    }

    /**
     * Skips start-of-document and other events up to the first element; the resource must contain
     * at least one element.
     */
    private static String firstTag(XmlResourceParser parser) throws Exception {
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        return parser.getName();
    }

    @Test
    public void coloursAndColourStateListsFollowTheTheme() {
        Resources.Theme theme = ContextHolder.getTheme2();
        assertEquals(Color.WHITE, ResourcesHolderCompat.getColor2(android.R.color.white));
        assertEquals(Color.BLACK, ResourcesHolder.getColor3(android.R.color.black, theme));
        assertEquals(Color.WHITE, ResourcesHolder.getColorStateList2(android.R.color.white).getDefaultColor());
        assertEquals(Color.BLACK, ResourcesHolder.getColorStateList3(android.R.color.black, theme).getDefaultColor());
    }

    @Test
    public void drawablesAreLoaded() {
        int button = android.R.drawable.btn_default;
        assertTrue(ResourcesHolder.getDrawable3(button) instanceof StateListDrawable);
        assertTrue(ResourcesHolder.getDrawable4(button, ContextHolder.getTheme2()) instanceof StateListDrawable);
        assertTrue(ResourcesHolder.getDrawableForDensity2(button, DisplayMetrics.DENSITY_XHIGH) instanceof StateListDrawable);
    }

    @Test
    public void textStringsAndPlurals() {
        // Looked up by name, then read both raw and formatted.
        int attempts = framework("pinpuk_attempts", "plurals");
        assertEquals("OK", ResourcesHolder.getText3(android.R.string.ok).toString());
        assertEquals("OK", ResourcesHolder.getText4(android.R.string.ok, "def").toString());
        assertEquals("Cancel", ResourcesHolder.getString4(android.R.string.cancel));
        assertEquals("5 B", ResourcesHolder.getString5(framework("fileSizeSuffix", "string"), 5, "B"));
        // Without format arguments the placeholder stays in the text. Quantity 3 with argument 3
        // picks the plural form and formats it into the full sentence.
        assertTrue(ResourcesHolder.getQuantityString2(attempts, 1).contains("%d"));
        assertEquals("You have 3 remaining attempts before SIM is locked.", ResourcesHolder.getQuantityString3(attempts, 3, 3));
        assertTrue(ResourcesHolder.getQuantityText2(attempts, 3).toString().contains("attempts"));
    }

    @Test
    public void arraysAreReadWhole() {
        int types = android.R.array.emailAddressTypes;
        int pattern = framework("config_longPressVibePattern", "array");
        assertArrayEquals(new String[] {"Home", "Work", "Other", "Custom"}, ResourcesHolder.getStringArray2(types));
        assertEquals("Custom", ResourcesHolder.getTextArray2(types)[3].toString());
        // The vibration pattern is an integer array {0, 30}; read as a colour array, it gives the
        // same ints.
        assertArrayEquals(new int[] {0, 30}, ResourcesHolder.getIntArray2(pattern));
        assertArrayEquals(new int[] {0, 30}, ResourcesHolder.getColorArray(pattern));
        // The typed array must be recycled after use.
        TypedArray array = ResourcesHolder.obtainTypedArray2(types);
        assertEquals("Home", array.getString(0));
        array.recycle();
    }

    @Test
    public void numbers() {
        // Expected values scale with the current density. At 1.5, 16 dp is 24.0, whose pixel size
        // rounds to 24, and -4 dp is -6.0, whose offset truncates toward zero to -6.
        float density = ResourcesHolder.getDisplayMetrics().density;
        assertEquals(16 * density, ResourcesHolder.getDimension2(Dimens._16sdp), 0.01f);
        assertEquals(Math.round(16 * density), ResourcesHolder.getDimensionPixelSize2(Dimens._16sdp));
        assertEquals((int) (-4 * density), ResourcesHolder.getDimensionPixelOffset2(Dimens._minus4sdp));
        assertEquals(200, ResourcesHolder.getInteger2(android.R.integer.config_shortAnimTime));
        assertTrue(ResourcesHolder.getBoolean2(framework("config_annoy_dianne", "bool")));
    }

    @Test
    public void xmlAndRawResources() throws Exception {
        assertEquals("RelativeLayout", firstTag(ResourcesHolder.getLayout2(ExampleDimens.sdp_example)));
        assertEquals("alpha", firstTag(ResourcesHolder.getAnimation2(android.R.anim.fade_in)));
        XmlResourceParser layout = ResourcesHolder.getXml2(ExampleDimens.dp_example);
        // Advancing to the root element makes the attribute set describe that element, whose
        // layout_width is -1, MATCH_PARENT.
        firstTag(layout);
        TypedArray attrs = ResourcesHolder.obtainAttributes2(Xml.asAttributeSet(layout), new int[] {android.R.attr.layout_width});
        assertEquals(-1, attrs.getLayoutDimension(0, 0));
        attrs.recycle();
        try (InputStream raw = ResourcesHolder.openRawResource2(ExampleDimens.sdp_example)) {
            assertTrue(raw.read() >= 0);
        }
        TypedValue value = new TypedValue();
        // Opening a raw stream with a TypedValue fills in the resource's file path.
        ResourcesHolder.openRawResource3(ExampleDimens.sdp_example, value).close();
        assertEquals("res/layout/sdp_example.xml", value.string.toString());
        Bundle extras = new Bundle();
        // A name attribute and a value attribute become one Bundle entry, mode to fast.
        ResourcesHolder.parseBundleExtra2("extra", Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.name, "mode").addAttribute(android.R.attr.value, "fast").build(), extras);
        assertEquals("fast", extras.getString("mode"));
    }

    @Test
    public void valuesAndNames() {
        TypedValue value = new TypedValue();
        // With resolveRefs true the value is a dimension. The lookups by full name and at xhdpi
        // are expected to give the same packed data.
        ResourcesHolder.getValue2(Dimens._16sdp, value, true);
        assertEquals(TypedValue.TYPE_DIMENSION, value.type);
        TypedValue byName = new TypedValue();
        ResourcesHolder.getValue3("app.core:dimen/_16sdp", byName, true);
        assertEquals(value.data, byName.data);
        ResourcesHolder.getValueForDensity2(Dimens._16sdp, DisplayMetrics.DENSITY_XHIGH, byName, true);
        assertEquals(value.data, byName.data);
        assertEquals("android:string/ok", ResourcesHolder.getResourceName2(android.R.string.ok));
        assertEquals("android", ResourcesHolder.getResourcePackageName2(android.R.string.ok));
        assertEquals("app.core", ResourcesHolder.getResourcePackageName2(Dimens._16sdp));
        assertEquals("string", ResourcesHolder.getResourceTypeName2(android.R.string.ok));
        assertEquals("ok", ResourcesHolder.getResourceEntryName2(android.R.string.ok));
        assertEquals(Dimens._16sdp, ResourcesHolder.getIdentifier2("_16sdp", "dimen", "app.core"));
    }

    @Test
    public void configurationChangesAreSharedByEveryCaller() {
        // Copies the configuration before changing fontScale, then updates with null metrics; both
        // the compat holder and ContextHolder's resources must then report 2.
        Configuration config = new Configuration(ResourcesHolder.getConfiguration());
        config.fontScale = 2f;
        ResourcesHolder.updateConfiguration2(config, null);
        assertEquals(2f, ResourcesHolderCompat.getConfiguration().fontScale, 0f);
        assertEquals(2f, ContextHolder.getResources2().getConfiguration().fontScale, 0f);
        ResourcesHolder.flushLayoutCache2();
        ResourcesHolder.finishPreloading2();
        // newTheme2 gives a fresh theme, not the shared one.
        assertNotSame(ContextHolder.getTheme2(), ResourcesHolder.newTheme2());
        assertSame(ContextHolder.getAssets2(), ResourcesHolder.getAssets3());
        assertSame(Resources.getSystem(), ResourcesHolder.getSystemResources());
    }

    @Test
    public void harmlessMistakesGiveTheDefault() {
        // The default is returned for id 0 and unknown names give 0, while getText3 without a
        // default throws NotFoundException.
        assertEquals("def", ResourcesHolder.getText4(0, "def"));
        assertNull(ResourcesHolder.getColorArray(0));
        assertEquals(0, ResourcesHolder.getIdentifier2("no_such_name", "dimen", "app.core"));
        assertThrows(Resources.NotFoundException.class, () -> ResourcesHolder.getText3(0));
    }
}
