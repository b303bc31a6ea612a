package com.jaldanex.zz77game.utils;

import android.content.pm.ApplicationInfo;

import com.jaldanex.zz77game.vassonic.P_1_MyApplication_1_M;

public class Env {
    public static boolean isDebug() {
        return (P_1_MyApplication_1_M.globalApp.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
