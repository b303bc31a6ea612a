/*
 * Holds one lazily created shared instance; getInstance returns that same object on every later
 * call, for registering with the web view.
 */
package com.jaldanex.zz77game.utils;

// Stand-in for the page's bridge, reached as "jsBridge": the app calls only getInstance().
public class JsInterface {
    private static JsInterface jsInterface = null;

    public static JsInterface getInstance() {
        if (jsInterface == null) {
            jsInterface = new JsInterface();
        }
        return jsInterface;
    }
}
