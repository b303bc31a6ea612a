package com.jaldanex.zz77game.vassonic;

import android.app.Application;

public class P_1_MyApplication_1_M extends Application {
    public static Application globalApp;

    @Override
    public void onCreate() {
        super.onCreate();

        globalApp = this;
    }
}
