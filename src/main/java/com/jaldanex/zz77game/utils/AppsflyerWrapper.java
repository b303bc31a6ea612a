/*
 * Keeps one lazily created shared instance; every getInstance call after the first returns that
 * same object, which the web view registers for page script.
 */
package com.jaldanex.zz77game.utils;

// Stand-in for the Appsflyer attribution SDK's bridge, reached by the page as "Appsflyer": the app calls only getInstance().
public class AppsflyerWrapper {
    private static AppsflyerWrapper appsflyerWrapper = null;

    public static AppsflyerWrapper getInstance() {
        if (appsflyerWrapper == null) {
            appsflyerWrapper = new AppsflyerWrapper();
        }
        return appsflyerWrapper;
    }
}
