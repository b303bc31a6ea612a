/*
 * Checks version comparison and debug-gated exception logging in Utils under Robolectric.
 */
package com.jaldanex.zz77game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;

import com.jaldanex.zz77game.utils.Utils;
import com.jaldanex.zz77game.vassonic.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void isUpgradeComparesVersions() {
        // Expects 1.2.10 above 1.2.9, so parts compare as numbers, not text; equal, lower,
        // two-part and suffixed versions all give false.
        assertTrue(Utils.isUpgrade("1.2.9", "1.2.10"));
        assertFalse(Utils.isUpgrade("1.2.10", "1.2.10"));
        assertFalse(Utils.isUpgrade("2.0.0", "1.9.9"));
        assertFalse(Utils.isUpgrade("1.2", "1.3"));
        assertFalse(Utils.isUpgrade("1.2.9", "1.2.10-beta"));
    }

    @Test
    public void printBBExceptionLogsOnlyWhenDebuggable() {
        ApplicationInfo info = MyApplication.globalApp.getApplicationInfo();
        // Clears the debuggable bit on the app's own info object, after which nothing may be
        // logged under tag Utils.
        info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        Utils.printBBException(new Exception(), "quiet");
        assertTrue(ShadowLog.getLogsForTag("Utils").isEmpty());

        // With the bit set again, the message becomes the first entry under that tag, as the
        // earlier call logged none.
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Utils.printBBException(new Exception(), "loud");
        assertEquals("loud", ShadowLog.getLogsForTag("Utils").get(0).msg);
    }
}
