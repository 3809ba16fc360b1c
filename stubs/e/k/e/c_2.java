// Stand-in for AndroidX's ContextCompat, which the app names e.k.e.c_2: only the members the app
// calls, each handing on to the platform's own Context method.
package e.k.e;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.io.File;

public class c_2 {

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static boolean a(Context context, Intent[] intents) {
        return a(context, intents, null);
    }

    public static boolean a(Context context, Intent[] intents, Bundle options) {
        context.startActivities(intents, options);
        return true;
    }

    public static int a(Context context, int id) {
        return context.getColor(id);
    }

    public static ColorStateList b(Context context, int id) {
        return context.getColorStateList(id);
    }

    public static File[] b(Context context, String type) {
        return context.getExternalFilesDirs(type);
    }

    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }

    public static File[] d(Context context) {
        return context.getExternalCacheDirs();
    }

    public static File[] g(Context context) {
        return context.getObbDirs();
    }

    public File b(Context context) {
        return context.getNoBackupFilesDir();
    }

    public File f(Context context) {
        return context.getCodeCacheDir();
    }
}
