/*
 * Static methods that forward Context operations (resources, files, databases, wallpaper,
 * services, receivers, permissions, broadcasts and activity launches) to the context returned by
 * AppGlobals.getContext(), to ContextCompat, or to a WallpaperManager built on that context. Every
 * method looks the context up again at call time, and the class keeps no fields. A change made
 * through it, such as setTheme2, therefore lands on the shared context and is seen by later calls
 * that resolve against it. Methods marked @TargetApi add no version check of their own, so callers
 * must guard them on older platform levels.
 */
package app.wrapper;

import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.core.AppGlobals;

public class ContextHolder {

    public static PackageManager getPackageManager2() {
        return AppGlobals.getContext().getPackageManager();
    }

    public static Resources getResources2() {
        return AppGlobals.getContext().getResources();
    }

    public static ContentResolver getContentResolver2() {
        return AppGlobals.getContext().getContentResolver();
    }

    public static Looper getMainLooper2() {
        return AppGlobals.getContext().getMainLooper();
    }

    public static Context getApplicationContext2() {
        return AppGlobals.getContext().getApplicationContext();
    }

    public static Resources.Theme getTheme2() {
        return AppGlobals.getContext().getTheme();
    }

    /**
     * Mutates the theme of the shared context itself, so getTheme2 and later style or colour
     * lookups that go through that context see the new style.
     */
    public static void setTheme2(@StyleRes int resid) {
        AppGlobals.getContext().setTheme(resid);
    }

    public static ClassLoader getClassLoader2() {
        return AppGlobals.getContext().getClassLoader();
    }

    public static String getPackageName2() {
        return AppGlobals.getContext().getPackageName();
    }

    public static ApplicationInfo getApplicationInfo2() {
        return AppGlobals.getContext().getApplicationInfo();
    }

    @TargetApi(VERSION_CODES.FROYO)
    public static String getPackageResourcePath2() {
        return AppGlobals.getContext().getPackageResourcePath();
    }

    @TargetApi(VERSION_CODES.FROYO)
    public static String getPackageCodePath2() {
        return AppGlobals.getContext().getPackageCodePath();
    }

    /**
     * Mode is a Context MODE_ constant such as MODE_PRIVATE. The platform hands back one cached
     * SharedPreferences instance per name for the whole process.
     */
    public static SharedPreferences getSharedPreferences2(String name, int mode) {
        return AppGlobals.getContext().getSharedPreferences(name, mode);
    }

    /**
     * Name must be a bare file name inside getFilesDir2(). A path separator throws
     * IllegalArgumentException, and a missing file throws FileNotFoundException. The caller must
     * close the stream.
     */
    public static FileInputStream openFileInput2(String name) throws FileNotFoundException {
        return AppGlobals.getContext().openFileInput(name);
    }

    /**
     * With MODE_PRIVATE an existing file is truncated, while MODE_APPEND writes after its end. The
     * caller owns the returned stream and must close it.
     */
    public static FileOutputStream openFileOutput2(String name, int mode) throws FileNotFoundException {
        return AppGlobals.getContext().openFileOutput(name, mode);
    }

    /**
     * Returns false when no file of that name existed or it could not be removed.
     */
    public static boolean deleteFile2(String name) {
        return AppGlobals.getContext().deleteFile(name);
    }

    public static File getFileStreamPath2(String name) {
        return AppGlobals.getContext().getFileStreamPath(name);
    }

    public static File getFilesDir2() {
        return AppGlobals.getContext().getFilesDir();
    }

    public static File getCacheDir2() {
        return AppGlobals.getContext().getCacheDir();
    }

    public static String[] fileList2() {
        return AppGlobals.getContext().fileList();
    }

    /**
     * Creates the directory when it does not exist yet, so the returned File always names an
     * existing directory.
     */
    public static File getDir2(String name, int mode) {
        return AppGlobals.getContext().getDir(name, mode);
    }

    /**
     * Factory may be null to use the default cursor factory. The file lives at
     * getDatabasePath2(name) and is created on first open.
     */
    public static SQLiteDatabase openOrCreateDatabase3(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return AppGlobals.getContext().openOrCreateDatabase(name, mode, factory);
    }

    @TargetApi(VERSION_CODES.HONEYCOMB)
    public static SQLiteDatabase openOrCreateDatabase2(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return AppGlobals.getContext().openOrCreateDatabase(name, mode, factory, errorHandler);
    }

    public static boolean deleteDatabase2(String name) {
        return AppGlobals.getContext().deleteDatabase(name);
    }

    public static File getDatabasePath2(String name) {
        return AppGlobals.getContext().getDatabasePath(name);
    }

    public static String[] databaseList2() {
        return AppGlobals.getContext().databaseList();
    }

    /**
     * Each wallpaper helper obtains WallpaperManager from the current context on every call rather
     * than keeping an instance.
     */
    public static Drawable getWallpaperDrawable() {
        return WallpaperManager.getInstance(AppGlobals.getContext()).getDrawable();
    }

    public static Drawable peekWallpaperDrawable() {
        return WallpaperManager.getInstance(AppGlobals.getContext()).peekDrawable();
    }

    /**
     * Desired wallpaper size in pixels. A value of 0 or less means the launcher states no
     * preference.
     */
    public static int getWallpaperMinimumWidth() {
        return WallpaperManager.getInstance(AppGlobals.getContext()).getDesiredMinimumWidth();
    }

    public static int getWallpaperMinimumHeight() {
        return WallpaperManager.getInstance(AppGlobals.getContext()).getDesiredMinimumHeight();
    }

    /**
     * Needs the SET_WALLPAPER permission. A failure to store the image surfaces as IOException.
     */
    public static void setWallpaperBitmap(Bitmap bitmap) throws IOException {
        WallpaperManager.getInstance(AppGlobals.getContext()).setBitmap(bitmap);
    }

    public static void setWallpaperStream(InputStream inputStream) throws IOException {
        WallpaperManager.getInstance(AppGlobals.getContext()).setStream(inputStream);
    }

    /**
     * Returns the component of the started or already running service, or null when no service
     * matches the intent.
     */
    public static ComponentName startService2(Intent service) {
        return AppGlobals.getContext().startService(service);
    }

    public static boolean stopService2(Intent name) {
        return AppGlobals.getContext().stopService(name);
    }

    /**
     * Returns false when no matching service could be bound. The same conn must later be handed to
     * unbindService2 to release the binding.
     */
    public static boolean bindService2(Intent service, ServiceConnection conn, int flags) {
        return AppGlobals.getContext().bindService(service, conn, flags);
    }

    public static void unbindService2(ServiceConnection conn) {
        AppGlobals.getContext().unbindService(conn);
    }

    /**
     * Returns the current sticky broadcast matching filter, or null. The receiver stays registered
     * until unregisterReceiver2 is called with the same object.
     */
    public static Intent registerReceiver2(BroadcastReceiver receiver, IntentFilter filter) {
        return AppGlobals.getContext().registerReceiver(receiver, filter);
    }

    /**
     * Only senders holding broadcastPermission reach the receiver, and a null permission means no
     * restriction. onReceive runs on scheduler's thread, or on the main thread when scheduler is
     * null.
     */
    public static Intent registerReceiverWithPermission(BroadcastReceiver receiver, IntentFilter filter,
                                                        String broadcastPermission, Handler scheduler) {
        return AppGlobals.getContext().registerReceiver(receiver, filter, broadcastPermission, scheduler);
    }

    /**
     * Throws IllegalArgumentException for a receiver that is not currently registered.
     */
    public static void unregisterReceiver2(BroadcastReceiver receiver) {
        AppGlobals.getContext().unregisterReceiver(receiver);
    }

    public static boolean startInstrumentation2(ComponentName className, String profileFile, Bundle arguments) {
        return AppGlobals.getContext().startInstrumentation(className, profileFile, arguments);
    }

    /**
     * Name is one of the Context *_SERVICE constants. Unknown names yield null, and the caller
     * casts the result.
     */
    public static Object getSystemService2(String name) {
        return AppGlobals.getContext().getSystemService(name);
    }

    @TargetApi(VERSION_CODES.M)
    public static <T> T getSystemService3(Class<T> serviceClass) {
        return AppGlobals.getContext().getSystemService(serviceClass);
    }

    @TargetApi(VERSION_CODES.M)
    public static String getSystemServiceName2(Class<?> serviceClass) {
        return AppGlobals.getContext().getSystemServiceName(serviceClass);
    }

    /**
     * Checks the app's own process and returns PackageManager.PERMISSION_GRANTED or
     * PERMISSION_DENIED. ContextCompat keeps the call usable on every supported level.
     */
    public static int checkSelfPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(AppGlobals.getContext(), permission);
    }

    public static int checkPermission2(String permission, int pid, int uid) {
        return AppGlobals.getContext().checkPermission(permission, pid, uid);
    }

    /**
     * Reports denied when the current thread is not handling an IPC call.
     * checkCallingOrSelfPermission2 instead falls back to this process in that case.
     */
    public static int checkCallingPermission2(String permission) {
        return AppGlobals.getContext().checkCallingPermission(permission);
    }

    public static int checkCallingOrSelfPermission2(String permission) {
        return AppGlobals.getContext().checkCallingOrSelfPermission(permission);
    }

    /**
     * The enforce methods run the same checks as their check counterparts but throw
     * SecurityException carrying message instead of returning a result.
     */
    public static void enforcePermission2(String permission, int pid, int uid, String message) {
        AppGlobals.getContext().enforcePermission(permission, pid, uid, message);
    }

    public static void enforceCallingPermission2(String permission, String message) {
        AppGlobals.getContext().enforceCallingPermission(permission, message);
    }

    public static void enforceCallingOrSelfPermission2(String permission, String message) {
        AppGlobals.getContext().enforceCallingOrSelfPermission(permission, message);
    }

    /**
     * modeFlags combine Intent.FLAG_GRANT_READ_URI_PERMISSION and FLAG_GRANT_WRITE_URI_PERMISSION.
     * The grant lasts until revokeUriPermission2 removes it or the platform drops it.
     */
    public static void grantUriPermission2(String toPackage, Uri uri, int modeFlags) {
        AppGlobals.getContext().grantUriPermission(toPackage, uri, modeFlags);
    }

    public static void revokeUriPermission2(Uri uri, int modeFlags) {
        AppGlobals.getContext().revokeUriPermission(uri, modeFlags);
    }

    public static int checkUriPermission2(Uri uri, int pid, int uid, int modeFlags) {
        return AppGlobals.getContext().checkUriPermission(uri, pid, uid, modeFlags);
    }

    public static int checkCallingUriPermission2(Uri uri, int modeFlags) {
        return AppGlobals.getContext().checkCallingUriPermission(uri, modeFlags);
    }

    public static int checkCallingOrSelfUriPermission2(Uri uri, int modeFlags) {
        return AppGlobals.getContext().checkCallingOrSelfUriPermission(uri, modeFlags);
    }

    /**
     * Access is granted when the pid/uid holds readPermission or writePermission for the requested
     * mode, or has an explicit URI grant. Either permission may be null to skip that check.
     */
    public static int checkUriPermissionDetailed(Uri uri, String readPermission, String writePermission,
                                                 int pid, int uid, int modeFlags) {
        return AppGlobals.getContext().checkUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags);
    }

    public static void enforceUriPermission2(Uri uri, int pid, int uid, int modeFlags, String message) {
        AppGlobals.getContext().enforceUriPermission(uri, pid, uid, modeFlags, message);
    }

    public static void enforceCallingUriPermission2(Uri uri, int modeFlags, String message) {
        AppGlobals.getContext().enforceCallingUriPermission(uri, modeFlags, message);
    }

    public static void enforceCallingOrSelfUriPermission2(Uri uri, int modeFlags, String message) {
        AppGlobals.getContext().enforceCallingOrSelfUriPermission(uri, modeFlags, message);
    }

    public static void enforceUriPermission3(Uri uri, String readPermission, String writePermission,
                                             int pid, int uid, int modeFlags, String message) {
        AppGlobals.getContext().enforceUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags, message);
    }

    /**
     * Throws NameNotFoundException when packageName is not installed. Flags such as
     * Context.CONTEXT_INCLUDE_CODE widen what the new context can load.
     */
    public static Context createPackageContext2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return AppGlobals.getContext().createPackageContext(packageName, flags);
    }

    public static void sendBroadcast2(Intent intent, String receiverPermission) {
        AppGlobals.getContext().sendBroadcast(intent, receiverPermission);
    }

    /**
     * Delivers to one receiver at a time in priority order, so each receiver can change or abort
     * the result before the next one runs.
     */
    public static void sendOrderedBroadcast2(Intent intent, String receiverPermission) {
        AppGlobals.getContext().sendOrderedBroadcast(intent, receiverPermission);
    }

    /**
     * resultReceiver runs last, after all other receivers, and sees the final result. initialCode,
     * initialData and initialExtras seed that result.
     */
    public static void sendOrderedBroadcast3(Intent intent, String receiverPermission,
            BroadcastReceiver resultReceiver, Handler scheduler, int initialCode,
            String initialData, Bundle initialExtras) {
        AppGlobals.getContext().sendOrderedBroadcast(intent, receiverPermission, resultReceiver,
                scheduler, initialCode, initialData, initialExtras);
    }

    public static void sendBroadcast3(Intent intent) {
        AppGlobals.getContext().sendBroadcast(intent);
    }

    /**
     * NEW_TASK lets the launch succeed when the shared context is not an Activity. The flag stays
     * set on the caller's Intent object afterwards.
     */
    public static void startActivityInNewTask(@NonNull Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.getContext().startActivity(intent);
    }

    /**
     * Null entries are skipped when flags are added but are still passed on to
     * ContextCompat.startActivities. A null array throws in the loop before anything starts.
     */
    public static boolean startActivitiesInNewTask(Intent[] intents) {
        for (Intent intent : intents) {
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        return ContextCompat.startActivities(AppGlobals.getContext(), intents);
    }

    public static boolean startActivitiesInNewTask(Intent[] intents, Bundle options) {
        for (Intent intent : intents) {
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        return ContextCompat.startActivities(AppGlobals.getContext(), intents, options);
    }

    /**
     * flagsMask picks which Intent flag bits to change, and flagsValues gives their new values.
     * For example, mask FLAG_ACTIVITY_NEW_TASK with values 0 clears that flag, and with values
     * FLAG_ACTIVITY_NEW_TASK sets it.
     */
    public static void startIntentSender3(IntentSender intent, Intent fillInIntent,
                                          int flagsMask, int flagsValues, int extraFlags)
            throws IntentSender.SendIntentException {
        AppGlobals.getContext().startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    @TargetApi(VERSION_CODES.JELLY_BEAN)
    public static void startIntentSender2(IntentSender intent, Intent fillInIntent,
                                          int flagsMask, int flagsValues, int extraFlags,
                                          Bundle options)
            throws IntentSender.SendIntentException {
        AppGlobals.getContext().startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    public static ColorStateList getColorStateList(@ColorRes int id) {
        return ContextCompat.getColorStateList(AppGlobals.getContext(), id);
    }

    /**
     * Returns a packed ARGB colour. ContextCompat resolves theme-dependent colours where the
     * platform supports it.
     */
    @ColorInt
    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(AppGlobals.getContext(), id);
    }

    public static Drawable getDrawable2(@DrawableRes int id) {
        return ContextCompat.getDrawable(AppGlobals.getContext(), id);
    }

    public static String getString2(@StringRes int resId) {
        return AppGlobals.getContext().getString(resId);
    }

    /**
     * formatArgs fill the string's format placeholders using the current default locale.
     */
    public static String getString3(@StringRes int resId, Object... formatArgs) {
        return AppGlobals.getContext().getString(resId, formatArgs);
    }

    public static CharSequence getText2(@StringRes int resId) {
        return AppGlobals.getContext().getText(resId);
    }

    /**
     * Resolves attrs against the context's theme, with indices following the order of attrs. The
     * caller must recycle the TypedArray after reading it.
     */
    public static TypedArray obtainStyledAttributes2(@StyleableRes int[] attrs) {
        return AppGlobals.getContext().obtainStyledAttributes(attrs);
    }

    public static TypedArray obtainStyledAttributes3(@StyleRes int resid, @StyleableRes int[] attrs) {
        return AppGlobals.getContext().obtainStyledAttributes(resid, attrs);
    }

    public static TypedArray obtainStyledAttributes4(AttributeSet set, @StyleableRes int[] attrs) {
        return AppGlobals.getContext().obtainStyledAttributes(set, attrs);
    }

    /**
     * Values are taken first from set, then from the style named by defStyleAttr in the theme,
     * then from defStyleRes, then from the theme itself. Passing 0 skips either default.
     */
    public static TypedArray obtainStyledAttributes5(AttributeSet set, @StyleableRes int[] attrs,
                                                     @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        return AppGlobals.getContext().obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }

    public static AssetManager getAssets2() {
        return AppGlobals.getContext().getAssets();
    }

    /**
     * callback receives configuration-change and low-memory notifications until
     * unregisterComponentCallbacks2 removes it.
     */
    @TargetApi(VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void registerComponentCallbacks2(ComponentCallbacks callback) {
        AppGlobals.getContext().registerComponentCallbacks(callback);
    }

    @TargetApi(VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void unregisterComponentCallbacks2(ComponentCallbacks callback) {
        AppGlobals.getContext().unregisterComponentCallbacks(callback);
    }

    public static File getNoBackupFilesDir() {
        return ContextCompat.getNoBackupFilesDir(AppGlobals.getContext());
    }

    /**
     * The first entry is primary shared storage. Entries can be null for storage that is not
     * currently available.
     */
    public static File[] getExternalFilesDirs(String type) {
        return ContextCompat.getExternalFilesDirs(AppGlobals.getContext(), type);
    }

    /**
     * Returns null when shared storage is not mounted.
     */
    @Nullable
    @TargetApi(VERSION_CODES.FROYO)
    public static File getExternalFilesDir2(String type) {
        return AppGlobals.getContext().getExternalFilesDir(type);
    }

    public static File[] getExternalCacheDirs() {
        return ContextCompat.getExternalCacheDirs(AppGlobals.getContext());
    }

    @Nullable
    @TargetApi(VERSION_CODES.FROYO)
    public static File getExternalCacheDir2() {
        return AppGlobals.getContext().getExternalCacheDir();
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    public static File[] getExternalMediaDirs2() {
        return AppGlobals.getContext().getExternalMediaDirs();
    }

    public static File getCodeCacheDir() {
        return ContextCompat.getCodeCacheDir(AppGlobals.getContext());
    }

    @TargetApi(VERSION_CODES.HONEYCOMB)
    public static File getObbDir2() {
        return AppGlobals.getContext().getObbDir();
    }

    public static File[] getObbDirs() {
        return ContextCompat.getObbDirs(AppGlobals.getContext());
    }

    public static boolean isRestricted2() {
        return AppGlobals.getContext().isRestricted();
    }

    /**
     * Unlike startActivityInNewTask, this adds no FLAG_ACTIVITY_NEW_TASK, so the caller must set
     * it when the shared context is not an Activity.
     */
    @TargetApi(VERSION_CODES.JELLY_BEAN)
    public static void startActivity2(Intent intent, Bundle options) {
        AppGlobals.getContext().startActivity(intent, options);
    }

    /**
     * The AsUser broadcasts target a specific user and need a cross-user permission that ordinary
     * apps do not hold.
     */
    @TargetApi(VERSION_CODES.JELLY_BEAN_MR1)
    public static void sendBroadcastAsUser3(Intent intent, UserHandle user) {
        AppGlobals.getContext().sendBroadcastAsUser(intent, user);
    }

    @TargetApi(VERSION_CODES.JELLY_BEAN_MR1)
    public static void sendBroadcastAsUser2(Intent intent, UserHandle user, String receiverPermission) {
        AppGlobals.getContext().sendBroadcastAsUser(intent, user, receiverPermission);
    }

    @TargetApi(VERSION_CODES.JELLY_BEAN_MR1)
    public static void sendOrderedBroadcastAsUser2(Intent intent, UserHandle user, String receiverPermission,
            BroadcastReceiver resultReceiver, Handler scheduler,
            int initialCode, String initialData, Bundle initialExtras) {
        AppGlobals.getContext().sendOrderedBroadcastAsUser(intent, user, receiverPermission, resultReceiver,
                scheduler, initialCode, initialData, initialExtras);
    }

}
