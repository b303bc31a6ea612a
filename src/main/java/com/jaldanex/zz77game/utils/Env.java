/*
 * Reports whether the app is debuggable by testing that bit in the running application's flags.
 */
package com.jaldanex.zz77game.utils;

import android.content.pm.ApplicationInfo;

import com.jaldanex.zz77game.vassonic.MyApplication;

public class Env {
    public static boolean isDebug() {
        return (MyApplication.globalApp.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
