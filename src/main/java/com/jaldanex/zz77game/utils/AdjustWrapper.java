/*
 * Keeps one shared instance, created on the first getInstance call and returned unchanged after
 * that, which the web view registers for page script.
 */
package com.jaldanex.zz77game.utils;

// Stand-in for the Adjust attribution SDK's bridge, reached by the page as "Adjust": the app calls only getInstance().
public class AdjustWrapper {
    private static AdjustWrapper adjustWrapper = null;

    public static AdjustWrapper getInstance() {
        if (adjustWrapper == null) {
            adjustWrapper = new AdjustWrapper();
        }
        return adjustWrapper;
    }
}
