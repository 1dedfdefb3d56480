/*
 * An Application subclass whose onCreate only runs the platform default.
 */
package com.syrelin.app;

public class Application extends android.app.Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
