/*
 * Shows the shared web view as its whole content, building it in onCreate through WebviewUtils,
 * which calls back into setWebChromeClient and so must receive this activity. On teardown it drops
 * the shared utility, so the next launch builds a fresh view.
 */
package com.jaldanex.zz77game.vassonic;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jaldanex.zz77game.utils.WebviewUtils;

public class PreBrowserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebviewUtils.getInstance().initWebview(this);
        setContentView(WebviewUtils.getInstance().getWebView());
    }

    public void setWebChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location to every origin that asks, for this session only since retain is
                // false.
                callback.invoke(origin, true, false);

                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Must run before destroyWebUtils: once the shared instance is cleared, getInstance would
        // make a new one whose webView is null.
        WebviewUtils.getInstance().destroy();
        WebviewUtils.destroyWebUtils();
        super.onDestroy();
    }
}
