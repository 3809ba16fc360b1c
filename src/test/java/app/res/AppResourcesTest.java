/*
 * Checks that the app's id holder classes match its compiled resources. For each public field, the
 * name and resource type must agree with what ResourcesHolder reports for that number. Two
 * dimensions must equal their dp values at the current density. The example layout must carry
 * exactly the expected view ids, in document order.
 */
package app.res;

import static org.junit.Assert.assertEquals;

import android.content.res.XmlResourceParser;
import android.util.TypedValue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import app.wrapper.DimensionUtils;
import app.wrapper.ResourcesHolder;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    /**
     * Namespace of the platform's own attributes, so that android:id is found rather than an
     * unprefixed id.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * Reads every public field, inherited ones included, as a static int, so each field must be a
     * static int constant; ExampleDimens is checked as holding layout ids.
     */
    private static void assertNamesItsResource(Class<?> ids, String type) throws IllegalAccessException {
        for (Field field : ids.getFields()) {
            int id = field.getInt(null);
            assertEquals(field.getName(), ResourcesHolder.getResourceEntryName2(id));
            assertEquals(type, ResourcesHolder.getResourceTypeName2(id));
        }
    }

    @Test
    public void everyIdNamesTheAppsResourceAtThatNumber() throws Exception {
        assertNamesItsResource(AppResources.Dimens.class, "dimen");
        assertNamesItsResource(AppResources.ViewIds.class, "id");
        assertNamesItsResource(AppResources.ExampleDimens.class, "layout");
        assertEquals(DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16),
                ResourcesHolder.getDimension2(AppResources.Dimens._16sdp), 0.01f);
        assertEquals(DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -4),
                ResourcesHolder.getDimension2(AppResources.Dimens._minus4sdp), 0.01f);

        XmlResourceParser layout = ResourcesHolder.getLayout2(AppResources.ExampleDimens.sdp_example);
        List<Integer> viewIds = new ArrayList<>();
        for (int event = layout.next(); event != XmlPullParser.END_DOCUMENT; event = layout.next()) {
            // Other events, and tags without an id, yield the default 0 and are skipped, so only
            // declared ids are collected.
            int id = event == XmlPullParser.START_TAG ? layout.getAttributeResourceValue(ANDROID, "id", 0) : 0;
            if (id != 0) {
                viewIds.add(id);
            }
        }
        assertEquals(List.of(AppResources.ViewIds.give_us_a_review_landmine_main_layout,
                AppResources.ViewIds.give_us_a_review_landmine_text_1, AppResources.ViewIds.give_us_a_review_landmine_text_2,
                AppResources.ViewIds.give_us_a_review_landmine_button), viewIds);
    }
}
