/*
 * Checks DimensionUtils under the hdpi qualifier, where density is 1.5, covering float conversion,
 * complex unpacking and both integer rounding rules.
 */
package app.wrapper;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class DimensionUtilsTest {

    @Test
    public void conversionsFollowTheCurrentDensity() {
        // 16 dp times 1.5 is exactly 24 px; 2 dp packed as a complex value unpacks to 3.
        assertEquals(24f, DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16), 0f);
        int twoDp = TypedValue.createComplexDimension(2, TypedValue.COMPLEX_UNIT_DIP);
        assertEquals(3f, DimensionUtils.complexToDimension(twoDp), 0.01f);
    }

    @Test
    public void pixelOffsetsTruncateAndPixelSizesRoundToAtLeastOne() {
        int almostThree = TypedValue.createComplexDimension(1.8f, TypedValue.COMPLEX_UNIT_DIP);
        // 1.8 dp is 2.7 px: the offset truncates to 2 and the size rounds to 3. 0.2 dp is 0.3 px:
        // an offset of 0, but a size of 1, since a nonzero size is kept at one pixel or more.
        assertEquals(2, DimensionUtils.complexToDimensionPixelOffset(almostThree));
        assertEquals(3, DimensionUtils.complexToDimensionPixelSize(almostThree));
        int tiny = TypedValue.createComplexDimension(0.2f, TypedValue.COMPLEX_UNIT_DIP);
        assertEquals(0, DimensionUtils.complexToDimensionPixelOffset(tiny));
        assertEquals(1, DimensionUtils.complexToDimensionPixelSize(tiny));
    }
}
