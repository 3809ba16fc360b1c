/*
 * Holds one static Context and serves its resources, theme, display metrics and configuration by
 * reading that context again on every call. Nothing is cached, so results follow the context's
 * current state. Every getter except getContext throws NullPointerException until setContext has
 * run.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The app's shared context, handed over once by App at start. Everything else is read from that
 * context at call time, so the theme here is the context's own theme.
 */
public final class AppGlobals {

    private static Context context;

    static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static Resources.Theme getTheme() {
        return context.getTheme();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public static Configuration getConfiguration() {
        return getResources().getConfiguration();
    }
}
