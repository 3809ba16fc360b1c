/*
 * Exercises ContextHolder against the application Robolectric builds from the manifest. Each call
 * is checked against what the app's own Context gives, across identity, files, preferences,
 * databases, services, broadcasts, system services, permissions, URI grants, activity starts,
 * resources, the shared theme and component callbacks. It also checks the exceptions raised for
 * harmless misuse. The shadow application records side effects such as activity starts and
 * unbinds. idle() drains the main looper, so queued deliveries run before the next step.
 */
package app.wrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.wrapper.ResourcesHolderTest.framework;
import static app.wrapper.ThemeHolderTest.BACKGROUND;
import static app.wrapper.ThemeHolderTest.background;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import app.core.App;

@RunWith(RobolectricTestRunner.class)
public class ContextHolderTest {

    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /**
     * Casts whatever getApplicationContext2 returns, so every test using this needs that to be the
     * Application instance; any other context type fails with ClassCastException.
     */
    private static Application app() {
        return (Application) ContextHolder.getApplicationContext2();
    }

    /**
     * Shadow of that application, used to grant permissions and to read back recorded activity
     * starts and service unbinds.
     */
    private static ShadowApplication host() {
        return shadowOf(app());
    }

    /**
     * Runs everything queued on the main looper; broadcast deliveries wait there until this is
     * called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appIdentityAndHandlesComeFromTheManifestsApplication() throws Exception {
        assertEquals("app.core", ContextHolderCompat.getPackageName2());
        assertSame(App.class, app().getClass());
        assertEquals("app.core", ContextHolder.getApplicationInfo2().packageName);
        assertEquals("app.core", ContextHolder.getPackageManager2().getPackageInfo("app.core", 0).packageName);
        assertSame(Looper.getMainLooper(), ContextHolder.getMainLooper2());
        assertSame(app().getContentResolver(), ContextHolder.getContentResolver2());
        assertSame(App.class, ContextHolder.getClassLoader2().loadClass("app.core.App"));
        assertSame(ContextHolder.getResources2().getAssets(), ContextHolder.getAssets2());
        // Both paths name the packaged resource file ending in app.ap_, so the code path is
        // expected to equal the resource path.
        assertTrue(ContextHolder.getPackageResourcePath2().endsWith("app.ap_"));
        assertEquals(ContextHolder.getPackageResourcePath2(), ContextHolder.getPackageCodePath2());
        assertFalse(ContextHolder.isRestricted2());
        assertEquals("app.core", ContextHolder.createPackageContext2("app.core", 0).getPackageName());
    }

    @Test
    public void sharedPreferencesKeepWhatIsWritten() {
        // commit() writes synchronously, so a fresh lookup with the same name and mode sees the
        // value at once.
        ContextHolder.getSharedPreferences2("prefs", Context.MODE_PRIVATE).edit().putString("k", "v").commit();
        assertEquals("v", ContextHolder.getSharedPreferences2("prefs", Context.MODE_PRIVATE).getString("k", null));
    }

    @Test
    public void privateFilesAreWrittenReadListedAndDeleted() throws Exception {
        // Closing the stream at the end of the try block finishes the write before the byte is
        // read back.
        try (FileOutputStream out = ContextHolder.openFileOutput2("notes.txt", Context.MODE_PRIVATE)) {
            out.write('x');
        }
        try (FileInputStream in = ContextHolder.openFileInput2("notes.txt")) {
            assertEquals('x', in.read());
        }
        // The listing is compared exactly, so it must hold only the file written above.
        assertArrayEquals(new String[] {"notes.txt"}, ContextHolder.fileList2());
        assertEquals(ContextHolder.getFilesDir2(), ContextHolder.getFileStreamPath2("notes.txt").getParentFile());
        assertTrue(ContextHolder.deleteFile2("notes.txt"));
        assertTrue(ContextHolder.getCacheDir2().isDirectory());
        assertTrue(ContextHolder.getDir2("blobs", Context.MODE_PRIVATE).isDirectory());
        assertEquals("no_backup", ContextHolder.getNoBackupFilesDir().getName());
        assertEquals("code_cache", ContextHolder.getCodeCacheDir().getName());
    }

    @Test
    public void externalAndObbDirectoriesAreTheApps() {
        // With a null type, the external files directory is the package's own folder ending in
        // app.core; it is also the first entry of the plural list.
        assertTrue(ContextHolder.getExternalFilesDir2(null).getPath().endsWith("app.core"));
        assertEquals(ContextHolder.getExternalFilesDir2(null), ContextHolder.getExternalFilesDirs(null)[0]);
        assertEquals(ContextHolder.getExternalCacheDir2(), ContextHolder.getExternalCacheDirs()[0]);
        assertEquals(app().getExternalMediaDirs().length, ContextHolder.getExternalMediaDirs2().length);
        assertEquals(app().getObbDir(), ContextHolder.getObbDir2());
        assertEquals(app().getObbDirs().length, ContextHolder.getObbDirs().length);
    }

    @Test
    public void databasesAreCreatedListedAndDeleted() {
        // Writes a row through the three-argument open, closes it, then reopens with the
        // four-argument form and a null error handler, showing the row reached the file.
        SQLiteDatabase db = ContextHolder.openOrCreateDatabase3("notes.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE note (text TEXT)");
        db.execSQL("INSERT INTO note VALUES (?)", new Object[] {"hello"});
        db.close();
        db = ContextHolder.openOrCreateDatabase2("notes.db", Context.MODE_PRIVATE, null, null);
        assertEquals("hello", DatabaseUtils.stringForQuery(db, "SELECT text FROM note", null));
        db.close();
        // Once closed, the database is listed and exists as a file; deleting it returns true and
        // removes that file.
        assertTrue(Arrays.asList(ContextHolder.databaseList2()).contains("notes.db"));
        assertTrue(ContextHolder.getDatabasePath2("notes.db").isFile());
        assertTrue(ContextHolder.deleteDatabase2("notes.db"));
        assertFalse(ContextHolder.getDatabasePath2("notes.db").exists());
    }

    @Test
    public void servicesAreStartedStoppedBoundAndUnbound() {
        // Explicit component intent; starting it is expected to return that same component name.
        Intent service = new Intent().setComponent(new ComponentName("app.core", "app.core.Sync"));
        assertEquals(service.getComponent(), ContextHolder.startService2(service));
        assertTrue(ContextHolder.stopService2(service));
        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        assertTrue(ContextHolder.bindService2(service, conn, Context.BIND_AUTO_CREATE));
        ContextHolder.unbindService2(conn);
        // The shadow records connections passed to unbind, which is the only evidence of the
        // unbind here.
        assertTrue(host().getUnboundServiceConnections().contains(conn));
    }

    @Test
    public void broadcastsReachRegisteredReceiversUntilUnregistered() {
        // Each delivery records its action and result data, so the list shows both the delivery
        // order and which sends carried initial data.
        List<String> got = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the ordered sends below pass initial data; the other deliveries are
                // expected to read null here.
                got.add(intent.getAction() + ":" + getResultData());
            }
        };
        // One receiver is registered under two filters: PING plainly, and PONG with a null
        // permission and null handler, so no sender permission is needed.
        ContextHolder.registerReceiver2(receiver, new IntentFilter("app.PING"));
        ContextHolder.registerReceiverWithPermission(receiver, new IntentFilter("app.PONG"), null, null);
        UserHandle me = Process.myUserHandle();
        // An idle() after each send keeps deliveries in send order: two plain sends, two ordered
        // sends, two as-user sends, then one ordered as-user send.
        ContextHolder.sendBroadcast3(new Intent("app.PING"));
        idle();
        ContextHolder.sendBroadcast2(new Intent("app.PONG"), null);
        idle();
        ContextHolder.sendOrderedBroadcast2(new Intent("app.PING"), null);
        idle();
        // The initial data "data" reaches the receiver through getResultData, giving
        // app.PONG:data; the later ordered as-user send does the same with "user".
        ContextHolder.sendOrderedBroadcast3(new Intent("app.PONG"), null, null, null, 0, "data", null);
        idle();
        ContextHolder.sendBroadcastAsUser3(new Intent("app.PING"), me);
        idle();
        ContextHolder.sendBroadcastAsUser2(new Intent("app.PONG"), me, null);
        idle();
        ContextHolder.sendOrderedBroadcastAsUser2(new Intent("app.PING"), me, null, null, null, 0, "user", null);
        idle();
        // After unregistering, the final PING adds nothing, so the list ends at seven entries.
        ContextHolder.unregisterReceiver2(receiver);
        ContextHolder.sendBroadcast3(new Intent("app.PING"));
        idle();
        assertEquals(Arrays.asList("app.PING:null", "app.PONG:null", "app.PING:null", "app.PONG:data",
                "app.PING:null", "app.PONG:null", "app.PING:user"), got);
    }

    @Test
    public void systemServicesAreLookedUpByNameAndClass() {
        // The class-based lookup maps AlarmManager to its service name, and to the same instance
        // the name-based lookup returns.
        assertEquals(Context.ALARM_SERVICE, ContextHolder.getSystemServiceName2(AlarmManager.class));
        assertSame(ContextHolder.getSystemService3(AlarmManager.class), ContextHolder.getSystemService2(Context.ALARM_SERVICE));
        // An unknown service name gives null rather than an exception, and instrumentation that
        // does not exist is reported as false.
        assertNull(ContextHolder.getSystemService2("no_such_service"));
        assertFalse(ContextHolder.startInstrumentation2(new ComponentName("app.core", "app.core.NoSuchTest"), null, null));
    }

    @Test
    public void permissionsAreCheckedAndEnforced() {
        String camera = Manifest.permission.CAMERA;
        int pid = Process.myPid();
        int uid = Process.myUid();
        // The test starts with the camera denied. Granting it through the shadow turns the self,
        // pid/uid, calling and calling-or-self checks to granted, so the enforce calls below pass
        // by not throwing.
        assertEquals(DENIED, ContextHolder.checkSelfPermission(camera));
        host().grantPermissions(camera);
        assertEquals(GRANTED, ContextHolder.checkSelfPermission(camera));
        assertEquals(GRANTED, ContextHolder.checkPermission2(camera, pid, uid));
        assertEquals(GRANTED, ContextHolder.checkCallingPermission2(camera));
        assertEquals(GRANTED, ContextHolder.checkCallingOrSelfPermission2(camera));
        ContextHolder.enforcePermission2(camera, pid, uid, "camera");
        ContextHolder.enforceCallingPermission2(camera, "camera");
        ContextHolder.enforceCallingOrSelfPermission2(camera, "camera");
    }

    @Test
    public void uriPermissionsAreGrantedCheckedAndEnforced() {
        Uri uri = Uri.parse("content://app.core/notes");
        int read = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        int pid = Process.myPid();
        int uid = Process.myUid();
        ContextHolder.grantUriPermission2("app.other", uri, read);
        assertEquals(GRANTED, ContextHolder.checkUriPermission2(uri, pid, uid, read));
        assertEquals(GRANTED, ContextHolder.checkCallingOrSelfUriPermission2(uri, read));
        assertEquals(GRANTED, ContextHolder.checkUriPermissionDetailed(uri, null, null, pid, uid, read));
        // The calling-only URI check is expected to deny even though the calling-or-self check
        // grants.
        assertEquals(DENIED, ContextHolder.checkCallingUriPermission2(uri, read));
        ContextHolder.enforceUriPermission2(uri, pid, uid, read, "notes");
        ContextHolder.enforceUriPermission3(uri, null, null, pid, uid, read, "notes");
        ContextHolder.enforceCallingOrSelfUriPermission2(uri, read, "notes");
        // After the revoke, the calling-only enforcement must throw, and the message passed in
        // begins the exception text.
        ContextHolder.revokeUriPermission2(uri, read);
        SecurityException e = assertThrows(SecurityException.class,
                () -> ContextHolder.enforceCallingUriPermission2(uri, read, "notes"));
        assertTrue(e.getMessage().startsWith("notes"));
    }

    @Test
    public void activitiesStartInANewTaskFromTheAppContext() throws Exception {
        Intent one = new Intent("app.ONE");
        Intent two = new Intent("app.TWO");
        Intent three = new Intent("app.THREE");
        // The new-task helpers are expected to set FLAG_ACTIVITY_NEW_TASK on the caller's own
        // Intent objects, which the first loop checks; startActivity2 gets the flag added by hand.
        ContextHolder.startActivityInNewTask(one);
        assertTrue(ContextHolder.startActivitiesInNewTask(new Intent[] {two}));
        assertTrue(ContextHolder.startActivitiesInNewTask(new Intent[] {three}, Bundle.EMPTY));
        ContextHolder.startActivity2(new Intent("app.FOUR").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null);
        PendingIntent five = PendingIntent.getActivity(app(), 0, new Intent("app.FIVE"), PendingIntent.FLAG_IMMUTABLE);
        // The same sender is started twice, once through each intent-sender overload, so FIVE is
        // expected twice.
        ContextHolder.startIntentSender3(five.getIntentSender(), null, 0, 0, 0);
        ContextHolder.startIntentSender2(five.getIntentSender(), null, 0, 0, 0, null);
        for (Intent own : new Intent[] {one, two, three}) {
            assertTrue((own.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        // Starts come back newest first, so the six expected actions are the six starts in
        // reverse.
        for (String action : new String[] {"app.FIVE", "app.FIVE", "app.FOUR", "app.THREE", "app.TWO", "app.ONE"}) {
            assertEquals(action, host().getNextStartedActivity().getAction());
        }
    }

    @Test
    public void resourceValuesComeThroughTheContext() {
        assertEquals(Color.BLACK, ContextHolder.getColor(android.R.color.black));
        assertEquals(Color.WHITE, ContextHolder.getColorStateList(android.R.color.white).getDefaultColor());
        assertTrue(ContextHolder.getDrawable2(android.R.drawable.btn_default) instanceof StateListDrawable);
        assertEquals("OK", ContextHolder.getString2(android.R.string.ok));
        // The format string is found by name through framework(); formatting 5 and "B" gives "5
        // B".
        assertEquals("5 B", ContextHolder.getString3(framework("fileSizeSuffix", "string"), 5, "B"));
        assertEquals("Cancel", ContextHolder.getText2(android.R.string.cancel).toString());
    }

    @Test
    public void theSharedThemeAndComponentCallbacks() {
        // Setting the theme changes the application's own theme object, so the plain obtain reads
        // black, while the overload given Theme_Light reads white.
        ContextHolder.setTheme2(android.R.style.Theme_Black);
        assertSame(ContextHolder.getTheme2(), app().getTheme());
        assertEquals(Color.BLACK, background(ContextHolder.obtainStyledAttributes2(BACKGROUND)));
        assertEquals(Color.WHITE, background(ContextHolder.obtainStyledAttributes3(android.R.style.Theme_Light, BACKGROUND)));
        // With a null attribute set and no default style, the value falls back to the theme's
        // black. Given Theme_Light as the default style resource, that style wins over the theme
        // and gives white.
        assertEquals(Color.BLACK, background(ContextHolder.obtainStyledAttributes4(null, BACKGROUND)));
        assertEquals(Color.WHITE, background(ContextHolder.obtainStyledAttributes5(null, BACKGROUND, 0, android.R.style.Theme_Light)));

        List<Configuration> seen = new ArrayList<>();
        ComponentCallbacks callbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration config) {
                seen.add(config);
            }

            @Override
            public void onLowMemory() {
            }
        };
        // Only the change delivered while registered is recorded; the second change comes after
        // unregistering, so the count stays at one.
        ContextHolder.registerComponentCallbacks2(callbacks);
        app().onConfigurationChanged(new Configuration());
        ContextHolder.unregisterComponentCallbacks2(callbacks);
        app().onConfigurationChanged(new Configuration());
        assertEquals(1, seen.size());
    }

    @Test
    public void harmlessMistakesAreReportedAsThePlatformDoes() {
        // Missing files and databases, unknown packages, a second unregister and an unheld
        // permission must fail as the platform Context does.
        assertThrows(FileNotFoundException.class, () -> ContextHolder.openFileInput2("missing.txt"));
        assertFalse(ContextHolder.deleteFile2("missing.txt"));
        assertFalse(ContextHolder.deleteDatabase2("missing.db"));
        assertThrows(PackageManager.NameNotFoundException.class, () -> ContextHolder.createPackageContext2("no.such.app", 0));
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        ContextHolder.registerReceiver2(receiver, new IntentFilter("app.PING"));
        ContextHolder.unregisterReceiver2(receiver);
        assertThrows(IllegalArgumentException.class, () -> ContextHolder.unregisterReceiver2(receiver));
        // The camera is not granted in this test, so enforcement throws, and the message passed in
        // begins the exception text.
        SecurityException e = assertThrows(SecurityException.class,
                () -> ContextHolder.enforceCallingOrSelfPermission2(Manifest.permission.CAMERA, "needs the camera"));
        assertTrue(e.getMessage().startsWith("needs the camera"));
    }
}
