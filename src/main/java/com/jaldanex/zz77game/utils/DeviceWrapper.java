/*
 * Lets page script read the app's package name through one shared instance; it reads via
 * MyApplication.globalApp, so the application must already exist.
 */
package com.jaldanex.zz77game.utils;

import android.webkit.JavascriptInterface;

import com.jaldanex.zz77game.vassonic.MyApplication;

public class DeviceWrapper {
    private static DeviceWrapper deviceWrapper = null;

    public static DeviceWrapper getInstance() {
        if (deviceWrapper == null) {
            deviceWrapper = new DeviceWrapper();
        }
        return deviceWrapper;
    }

    @JavascriptInterface
    public String getPackageName() {
        return MyApplication.globalApp.getPackageName();
    }
}
