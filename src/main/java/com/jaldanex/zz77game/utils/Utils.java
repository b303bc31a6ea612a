/*
 * Decides whether the second version is newer than the first by turning each dotted three-part
 * version into one comparable integer, and logs only when Env.isDebug() is true.
 */
package com.jaldanex.zz77game.utils;

import android.util.Log;

public class Utils {
    private static final String TAG = "Utils";

    public static boolean isUpgrade(String oldVersion, String newVersion) {
        boolean upgrade = false;

        try {
            oldVersion = versionStrToInt(oldVersion);
            newVersion = versionStrToInt(newVersion);

            if (Env.isDebug()) {
                Log.d(TAG, "oldVersion " + oldVersion);
                Log.d(TAG, "newVersion " + newVersion);
            }

            int curV = Integer.parseInt(oldVersion);
            int serV = Integer.parseInt(newVersion);

            // Only a strictly larger number counts, so equal versions give false.
            if (curV < serV) {
                upgrade = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return upgrade;
    }

    public static void printBBException(Exception e, String tag) {
        if (Env.isDebug()) {
            Log.e(TAG, tag);
        }
    }

    private static String versionStrToInt(String ver) {
        String[] stringArray = ver.split("\\.");

        // Example: 1.2.3 becomes 10203 and 1.10.0 becomes 11000, so the minor and patch parts take
        // two digits each.
        return String.format("%d%02d%02d",
                Integer.parseInt(stringArray[0]),
                Integer.parseInt(stringArray[1]),
                Integer.parseInt(stringArray[2]));
    }
}
