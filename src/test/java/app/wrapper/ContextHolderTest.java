package app.wrapper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContextHolderTest {

    @Test
    public void appIdentityComesFromTheManifestsApplication() {
        assertEquals("app.core", ContextHolder.getPackageName2());
        assertEquals("app.core.App", ContextHolder.getApplicationContext2().getClass().getName());
    }
}
