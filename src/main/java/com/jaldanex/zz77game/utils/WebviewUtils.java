/*
 * Builds the one web view the activity shows, configures it, registers the page bridges and loads
 * a host from a fixed mirror list, with the package name as query. Two stored values steer the
 * choice: hot_url, the last host that fully loaded, and index_url, a position in the list. A
 * main-frame load error advances index_url and loads the next mirror, until the list end resets it
 * to 0 and shows a toast. A fully finished load on a listed host is stored by urlSuccess, and
 * links to listed hosts stay in the view while others go to the system.
 */
package com.jaldanex.zz77game.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.jaldanex.zz77game.R;
import com.jaldanex.zz77game.vassonic.PreBrowserActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class WebviewUtils {
    private static String TAG = "WebviewUtils";

    public static String url = "https://www.portal.example/";

    public WebView webView = null;
    /**
     * Shared instance; after destroyWebUtils clears it, the next getInstance makes one whose
     * webView stays null until initWebview runs.
     */
    public static WebviewUtils webviewUtils = null;

    /**
     * Order matters: index_url stores positions in this array, and hosts are matched against it by
     * exact string comparison, so entries must be bare host names. A stored index_url must stay
     * below the length, because initWebview reads URLS[index] even when hot_url is set.
     */
    private String[] URLS = {
            "mirror-a.example",
            "mirror-b.example",
            "mirror-c.example",
            "mirror-d.example",
            "mirror-e.example",
            "mirror-f.example",
            "mirror-g.example",
            "mirror-h.example",
            "mirror-i.example",
            "mirror-j.example",
            "mirror-k.example",
    };

    public static void destroyWebUtils() {
        if (webviewUtils != null) {
            webviewUtils = null;
        }
    }

    public static WebviewUtils getInstance() {
        if (webviewUtils == null) {
            webviewUtils = new WebviewUtils();
        }
        return webviewUtils;
    }

    /**
     * Some settings are set more than once and the last call wins, so zoom support ends off
     * although it is first turned on.
     */
    private void initWebSettings(WebSettings webSettings) {
        // 设置支持javascript脚本
        try {
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);

        //设置是否保存密码
        webSettings.setSavePassword(true);
        //设置页面是否可以缩放
        webSettings.setSupportZoom(true);
        //设置是否使用内置的缩放控件
        webSettings.setBuiltInZoomControls(true);
        //设置布局算法为窄列模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持内容重新布局,解析HTML自适应屏幕
        webSettings.setUseWideViewPort(true);
        // Appends the marker straight onto the default agent string with no separator, so it joins
        // the last token.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "app/zz77.game");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);

        // 设置 media 自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // 设置 HTTP & HTTPS 混合模式
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowContentAccess(true);

        //关闭缩放支持
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
    }

    private void loadUrl(WebView webView, String url) {
        webView.loadUrl("https://" + url + "?" + DeviceWrapper.getInstance().getPackageName());
    }


    /**
     * Needs initWebview to have run, as webView is null until then.
     */
    public void destroy() {
        webView.getSettings().setBuiltInZoomControls(true);
    }

    public WebView getWebView() {
        return webView;
    }

    @SuppressLint("JavascriptInterface")
    public void initWebview(final Context activity) {

        webView = new WebView(activity);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int error_code, String description, String failingUrl) {
                super.onReceivedError(view, error_code, description, failingUrl);
                Log.e(TAG, "onReceivedError" + error_code + " des: " + description + " failingUrl：" + failingUrl);
                pageError(view);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                Log.e(TAG, "onReceivedHttpError " + request.getUrl().toString() + ",error:" + errorResponse.toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e(TAG, "onReceivedSslError " + view.getUrl() + ",error:" + error.toString());
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);



                // onPageFinished can arrive before the page is done, so the host is recorded only
                // at full progress.
                if (view.getProgress() == 100) {
                    try {
                        urlSuccess(new URL(url).getHost());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                }

            }

            // Steps from the stored index, not from the failing host: with 11 mirrors, stored 0
            // loads mirror-b and stores 1, while stored 10 makes 11, which resets to 0, shows the
            // toast and loads nothing. hot_url is left as it is, so the next launch still tries it
            // first.
            private void pageError(WebView view) {

                // 自适应加载URL：加载失败时切换到下一个备用地址
                int index = Integer.parseInt(LocalStorgeUtils.getInstance().getItem("index_url", "0"));

                int anotherIndexUrl = index + 1;
                Log.e("anotherIndexUrl",String.valueOf(index));

                if (anotherIndexUrl >= URLS.length) {
                    LocalStorgeUtils.getInstance().setItem("index_url", String.valueOf(0));
                    Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
                } else {
                    LocalStorgeUtils.getInstance().setItem("index_url", String.valueOf(anotherIndexUrl));


                    String website = URLS[anotherIndexUrl];
                    loadUrl(view,website);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;

                try {
                    if ((url.startsWith("http://") || url.startsWith("https://")) && Arrays.asList(URLS).contains(Uri.parse(url).getHost())) {
                        return false;
                    }
                    // Otherwise allow the OS to handle outside sites and things like tel, mailto, etc.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Log.i(TAG, "shouldOverrideUrlLoading Exception:" + e);
                    return true;
                }
            }
        });



        initWebSettings(webView.getSettings());

        webView.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));//设置WebView背景颜色

        webView.setBackgroundResource(R.color.black);
        webView.getSettings().setLoadsImagesAutomatically(true);

        // These names become JavaScript globals such as window.DeviceInfo; they are registered
        // before the first load so the first page already sees them.
        webView.addJavascriptInterface(new FirebaseLogin(activity,webView), "FirebaseAuth");
        webView.addJavascriptInterface(AppsflyerWrapper.getInstance(), "Appsflyer");
        webView.addJavascriptInterface(DeviceWrapper.getInstance(), "DeviceInfo");
        webView.addJavascriptInterface(AdjustWrapper.getInstance(), "Adjust");
        webView.addJavascriptInterface(JsInterface.getInstance(), "jsBridge");

        ((PreBrowserActivity) activity).setWebChromeClient(webView);


        // A first launch has neither key, so index 0 and mirror-a.example are used; once a load
        // succeeds, hot_url takes precedence over the index.
        int index = Integer.parseInt(LocalStorgeUtils.getInstance().getItem("index_url", "0"));

        String website = LocalStorgeUtils.getInstance().getItem("hot_url",URLS[index]);

        loadUrl(webView,website);
    }

    // 记住加载成功的地址，下次优先使用
    public void urlSuccess(String host) {
        Log.e("urlSuccess",host);
        // Exact, case-sensitive match; a host not in URLS leaves both keys untouched, and
        // mirror-c.example, for example, stores index 2.
        for(int i = 0; i < URLS.length; i++){
            if(URLS[i].equals(host)){
                LocalStorgeUtils.getInstance().setItem("index_url", String.valueOf(i));

                LocalStorgeUtils.getInstance().setItem("hot_url", host);
                break;
            }
        }
    }
}
