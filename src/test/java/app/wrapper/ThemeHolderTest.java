/*
 * Checks ThemeHolder against the app's single shared theme. Changing it through applyStyle2,
 * setTheme2 or setTo2 must be seen by ContextHolder and ThemeHolder alike. An explicit style
 * passed to obtainStyledAttributes still overrides the theme. Colours are read through
 * resolveAttribute or a one-attribute TypedArray.
 */
package app.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeHolderTest {

    /**
     * One-attribute array for colorBackground, shared with ContextHolderTest.
     */
    static final int[] BACKGROUND = {android.R.attr.colorBackground};

    /**
     * Reads index 0 with 0 as default and recycles the array, so callers must not use it
     * afterwards.
     */
    static int background(TypedArray a) {
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    private static int resolvedBackground() {
        // resolveRefs true makes data hold the colour itself rather than a reference.
        TypedValue value = new TypedValue();
        assertTrue(ThemeHolder.resolveAttribute2(android.R.attr.colorBackground, value, true));
        return value.data;
    }

    @Test
    public void theSharedThemeIsChangedForEveryCaller() {
        // Forcing Theme_Black onto the shared theme makes ContextHolder's theme read black, so
        // both holders use one theme object.
        ThemeHolder.applyStyle2(android.R.style.Theme_Black, true);
        assertEquals(Color.BLACK, background(ContextHolder.getTheme2().obtainStyledAttributes(BACKGROUND)));
        ContextHolder.setTheme2(android.R.style.Theme_Light);
        assertEquals(Color.WHITE, resolvedBackground());

        Resources.Theme black = ResourcesHolder.newTheme2();
        black.applyStyle(android.R.style.Theme_Black, true);
        // setTo2 copies the separately built black theme onto the shared one.
        ThemeHolder.setTo2(black);
        assertEquals(Color.BLACK, background(ContextHolder.obtainStyledAttributes2(BACKGROUND)));
        assertEquals(Color.BLACK, background(ThemeHolder.obtainStyledAttributes6(BACKGROUND)));
        assertEquals(Color.WHITE, background(ThemeHolder.obtainStyledAttributes7(android.R.style.Theme_Light, BACKGROUND)));
        assertEquals(Color.BLACK, background(ThemeHolder.obtainStyledAttributes8(null, BACKGROUND, 0, 0)));

        ThemeHolder.dump2(Log.DEBUG, "theme", "");
        assertEquals(ContextHolder.getTheme2().getChangingConfigurations(), ThemeHolder.getChangingConfigurations2());
        assertSame(ContextHolder.getResources2(), ThemeHolder.getResources());
        assertTrue(ThemeHolder.getDrawable(android.R.drawable.btn_default) instanceof StateListDrawable);
    }

    @Test
    public void anAttributeTheThemeLacksDoesNotResolve() {
        // layout_width is not set by the theme, so resolution reports false.
        assertFalse(ThemeHolder.resolveAttribute2(android.R.attr.layout_width, new TypedValue(), true));
    }
}
