/*
 * Robolectric tests that launch PreBrowserActivity and call the web view client's callbacks
 * directly, checking which mirror is loaded, how failover and remembering a host work, where links
 * go, which bridges exist, how location prompts are answered and what teardown clears. The
 * ProgressWebView shadow lets a test choose the progress the page reports, since a host is
 * recorded only at 100.
 */
package com.jaldanex.zz77game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaldanex.zz77game.utils.DeviceWrapper;
import com.jaldanex.zz77game.utils.LocalStorgeUtils;
import com.jaldanex.zz77game.utils.WebviewUtils;
import com.jaldanex.zz77game.vassonic.PreBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PortalTest.ProgressWebView.class)
public class PortalTest {
    // ShadowWebView keeps no progress: this one lets a test set what the page reports.
    @Implements(WebView.class)
    public static class ProgressWebView extends ShadowWebView {
        /**
         * Starts at 0, so onPageFinished records nothing until a test sets 100.
         */
        int progress;

        @Implementation
        protected int getProgress() {
            return progress;
        }
    }

    private ActivityController<PreBrowserActivity> screen;

    private WebView launch() {
        // setup runs create, start and resume, so onCreate has built the web view before it is
        // fetched.
        screen = Robolectric.buildActivity(PreBrowserActivity.class).setup();
        return WebviewUtils.getInstance().getWebView();
    }

    private static String item(String key) {
        // A null default tells a missing key apart from any stored value.
        return LocalStorgeUtils.getInstance().getItem(key, null);
    }

    @Test
    public void firstLaunchLoadsFirstMirrorWithBridges() {
        WebView webView = launch();
        // Confirms setContentView received exactly this view.
        assertEquals(webView, ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0));
        // No stored keys, so index 0 is used, with the package name as query.
        assertEquals("https://mirror-a.example?com.jaldanex.zz77game", shadowOf(webView).getLastLoadedUrl());
        for (String name : new String[]{"FirebaseAuth", "Appsflyer", "DeviceInfo", "Adjust", "jsBridge"}) {
            assertNotNull(name, shadowOf(webView).getJavascriptInterface(name));
        }
    }

    @Test
    public void loadErrorFailsOverToNextMirrorThenGivesUp() {
        WebView webView = launch();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Failover ignores the code, description and failing URL; only the stored index counts, 0
        // here, so index 1 loads.
        client.onReceivedError(webView, -2, "unreachable", "https://mirror-a.example");
        assertEquals("https://mirror-b.example?com.jaldanex.zz77game", shadowOf(webView).getLastLoadedUrl());
        assertEquals("1", item("index_url"));

        // Puts the index one below the list length, so the next error reaches 11 and takes the
        // reset branch.
        LocalStorgeUtils.getInstance().setItem("index_url", "10");
        client.onReceivedError(webView, -2, "unreachable", "https://mirror-k.example");
        assertEquals("0", item("index_url"));
        assertEquals(screen.get().getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedMirrorIsRememberedForNextLaunch() {
        WebView webView = launch();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Progress is still 0, so this finish is ignored.
        client.onPageFinished(webView, "https://mirror-c.example?x");
        assertNull(item("hot_url"));

        ((ProgressWebView) Shadow.extract(webView)).progress = 100;
        // Full progress but a host outside the list, so still nothing is stored.
        client.onPageFinished(webView, "https://elsewhere.example/");
        assertNull(item("hot_url"));
        client.onPageFinished(webView, "https://mirror-c.example?x");
        // mirror-c.example sits at position 2.
        assertEquals("2", item("index_url"));
        assertEquals("mirror-c.example", item("hot_url"));

        screen.destroy();
        // Teardown drops the shared utility; the relaunch loads the remembered host.
        assertEquals("https://mirror-c.example?com.jaldanex.zz77game", shadowOf(launch()).getLastLoadedUrl());
    }

    @Test
    public void mirrorLinksStayOthersGoToSystem() {
        WebView webView = launch();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A listed host stays in the view under either scheme and starts no activity.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://mirror-b.example/a"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://mirror-b.example/a"));
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://elsewhere.example/a"));
        // A foreign host is handed to the system with the original URL as data.
        assertEquals("https://elsewhere.example/a", shadowOf(screen.get()).getNextStartedActivity().getDataString());

        // Non-web schemes go out too, as a view intent whose only flag is NEW_TASK.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:123"));
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("tel:123", intent.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void pageReadsPackageName() {
        Object device = shadowOf(launch()).getJavascriptInterface("DeviceInfo");
        // Under Robolectric the application carries the app's own package name.
        assertEquals("com.jaldanex.zz77game", ((DeviceWrapper) device).getPackageName());
    }

    @Test
    public void geolocationPromptIsGrantedAndPermissionAsked() {
        WebView webView = launch();
        // The lambda records the callback's arguments here, since it cannot assign local
        // variables.
        Object[] answer = new Object[3];
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://mirror-a.example",
                (origin, allow, retain) -> {
                    answer[0] = origin;
                    answer[1] = allow;
                    answer[2] = retain;
                });
        // The origin is echoed back, allowed and not retained.
        assertArrayEquals(new Object[]{"https://mirror-a.example", true, false}, answer);
        // No permission is granted in the test, so the activity asks for fine location.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void leavingScreenDropsUtility() {
        launch();
        WebviewUtils utility = WebviewUtils.getInstance();
        screen.destroy();
        // onDestroy cleared the static slot, so the relaunch builds a different utility.
        assertNull(WebviewUtils.webviewUtils);
        launch();
        assertFalse(utility == WebviewUtils.getInstance());
    }
}
