/*
 * Shows the page named by the "url" intent extra in a WebView and switches between a progress
 * layout, the page and an error layout. The WebViewClient drives those switches: onPageStarted
 * shows progress, onPageFinished reveals the page unless an error was seen, and onReceivedError
 * hides the page behind the error layout. The onReceivedError flag is shared by the client and the
 * refresh button, which clears it before reloading. Links whose scheme is not http or https go to
 * another app through ACTION_VIEW, and the activity then closes.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceProxy;

/**
 * third login webView
 */

public class ThirdLoginWebView extends NewBaseActivity {
    private WebView wv_webView;
    private ImageView img_back;
    private LinearLayout layout_progressLayout;
    private LinearLayout layout_errorLayout;
    private TextView tv_refresh;
    /**
     * Set by onReceivedError and cleared only by the refresh button; while it is true, new loads
     * are stopped and finished pages stay hidden.
     */
    private boolean onReceivedError = false;

    private static final String TAG = "ThirdLoginWebView";
    /**
     * Sent instead of the WebView's default user agent, so pages receive this mobile browser
     * string.
     */
    private static final String USER_AGENT_FAKE =
            "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19";

    private final WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // After an error, any later page start is halted so the error layout stays in front
            // until the user taps refresh.
            if (onReceivedError) {
                view.stopLoading();
            } else {
                layout_progressLayout.setVisibility(View.VISIBLE);
                wv_webView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Progress is hidden whether or not the load failed; the page itself is shown only
            // when no error was recorded.
            layout_progressLayout.setVisibility(View.GONE);
            if (!onReceivedError) {
                wv_webView.setVisibility(View.VISIBLE);
                wv_webView.requestFocus();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtil.d(TAG, "onReceivedError url == " + failingUrl);
            LogUtil.d(TAG, "onReceivedError errorCode == " + String.valueOf(errorCode));
            LogUtil.d(TAG, "onReceivedError description == " + description);

            onReceivedError = true;
            layout_errorLayout.setVisibility(View.VISIBLE);
            wv_webView.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d(TAG, "shouldOverrideUrlLoading url == " + url);
            // Returning true for a null URL cancels the navigation, so nothing loads.
            if (url == null) {
                return true;
            }

            // The "http" prefix also matches https; any other scheme, such as a custom app scheme,
            // goes to ACTION_VIEW. The activity finishes even when no app can open it, because the
            // exception is caught and only logged.
            if (!url.startsWith("http")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtil.d(TAG, "shouldOverrideUrlLoading " + e.toString());
                }
                finish();
                return true;
            }

            // Loading the URL in the same view keeps navigation inside this activity, and
            // returning true tells the WebView the load is already handled.
            view.loadUrl(url);

            return true;
        }
    };

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");// Url.
        // The layout must be set before the findViewById lookups below.
        setContentView(ResourceProxy.getResource(this, "layout", "motoid_lsf_activity_webview"));
        layout_progressLayout = (LinearLayout) findViewById(ResourceProxy.getIdentifier(this, "id", "progressBar_layout"));
        layout_errorLayout = (LinearLayout) findViewById(ResourceProxy.getIdentifier(this, "id", "error_layout"));
        img_back = (ImageView) findViewById(ResourceProxy.getIdentifier(this, "id", "img_back"));
        wv_webView = (WebView) findViewById(ResourceProxy.getIdentifier(this, "id", "webview"));
        WebSettings webSettings = wv_webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUserAgentString(USER_AGENT_FAKE);
        wv_webView.requestFocus();

        // The client is attached before the first loadUrl, so the very first page start already
        // shows the progress layout.
        wv_webView.setWebViewClient(mWebViewClient);
        wv_webView.loadUrl(url);

        tv_refresh = (TextView) findViewById(ResourceProxy.getIdentifier(this, "id", "error_refresh"));
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before reload; otherwise onPageStarted would stop the new
                // load at once.
                onReceivedError = false;
                layout_errorLayout.setVisibility(View.GONE);
                wv_webView.reload();
            }
        });

        Log.i(TAG, url);
        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Rapid repeat taps are ignored, so goBack runs once.
                if (isFastDoubleClick()) {
                    return;
                }
                goBack();
            }
        });
    }
}
