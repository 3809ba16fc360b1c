/*
 * Stores the application instance in AppGlobals once the platform's own onCreate setup has run.
 */
package app.core;

import android.app.Application;

/**
 * The manifest's Application: the host creates it, and it hands itself to AppGlobals.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.setContext(this);
    }
}
