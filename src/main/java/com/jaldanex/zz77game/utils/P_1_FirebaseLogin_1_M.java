package com.jaldanex.zz77game.utils;

import android.content.Context;
import android.webkit.WebView;

// Stand-in for the sign-in service's bridge, reached by the page as "FirebaseAuth": the app calls only its constructor.
public class P_1_FirebaseLogin_1_M {
    public P_1_FirebaseLogin_1_M(Context context, WebView webView) {
    }
}
