package com.jaldanex.zz77game.vassonic;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jaldanex.zz77game.utils.P_1_WebviewUtils_1_M;

public class PreBrowserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        P_1_WebviewUtils_1_M.getInstance().initWebview(this);
        setContentView(P_1_WebviewUtils_1_M.getInstance().getWebView());
    }

    public void setWebChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);

                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        P_1_WebviewUtils_1_M.getInstance().destroy();
        P_1_WebviewUtils_1_M.destroyWebUtils();
        super.onDestroy();
    }
}
