/*
 * Built once per web view and registered for page script; its constructor keeps neither argument.
 */
package com.jaldanex.zz77game.utils;

import android.content.Context;
import android.webkit.WebView;

// Stand-in for the sign-in service's bridge, reached by the page as "FirebaseAuth": the app calls only its constructor.
public class FirebaseLogin {
    public FirebaseLogin(Context context, WebView webView) {
    }
}
