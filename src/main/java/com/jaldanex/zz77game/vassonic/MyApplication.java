/*
 * Saves the application object in a static field on creation, for helpers lacking a Context.
 */
package com.jaldanex.zz77game.vassonic;

import android.app.Application;

public class MyApplication extends Application {
    public static Application globalApp;

    @Override
    public void onCreate() {
        super.onCreate();

        globalApp = this;
    }
}
