/*
 * Shows the page named by the "url" extra in a WebView. Until a page from a fixed set of hosts
 * finishes loading, the page stays covered by an inflated loading overlay and a spinning image. A
 * navigation to any URL that does not start with https ends the activity and returns that URL as
 * RESULT_OK data. onReceivedError only sets a flag that stops later loads; it does not change what
 * is visible. initViews needs the layout set first and must run before loadUrl, because it wires
 * the clients.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceProxy;

public class WebViewActivity extends NewBaseActivity {

  /**
   * Set on any load error and never cleared in this class; after that, each onPageStarted adds the
   * overlay and then stops the load.
   */
  private boolean onReceivedError = false;

  private WebView mWebView;
  private ImageView img_back;
  private ImageView progressBar;

  /**
   * Holds the overlay currently added to the WebView, so the next page start can remove it before
   * inflating a new one and overlays don't stack.
   */
  private View loadingView;
  /**
   * Assigned first in onCreate and used for all resource lookups.
   */
  private Context mContext;

  private static final String TAG = "WebViewActivity";

  private WebViewClient webViewClient = new WebViewClient() {
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      LogUtil.d(TAG, "start loading:" + url);
      if (loadingView != null) {
        view.removeView(loadingView);
      }
      loadingView = View.inflate(WebViewActivity.this,
              ResourceProxy
                      .getResource(mContext, "layout", "motoid_lsf_webview_loading_empty"), null);
      // Added at match-parent size so the overlay covers the whole page area.
      view.addView(loadingView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

      if (onReceivedError) {
        view.stopLoading();
      }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      LogUtil.d(TAG, "finish loading:" + url);

      // Only finished pages matching these patterns reveal the WebView. A page from another host
      // leaves the overlay and spinner in place, and the view stays invisible.
      if (url.contains("lenovomm.com/account-page/") || url.startsWith("https://privacyportal.onetrust.com") || url.startsWith("https://help.motorola.com")) {
        view.removeView(loadingView);
        mWebView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
      }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      LogUtil.d(TAG, "HHHHHH onReceivedError : errorCode = " + String.valueOf(errorCode));
      LogUtil.d(TAG, "HHHHHH onReceivedError : description = " + description);
      LogUtil.d(TAG, "HHHHHH onReceivedError : failingUrl = " + failingUrl);
      onReceivedError = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (url == null) {
        return true;
      }
      try {
        // Plain http and custom schemes both land here. The URL goes back to the caller as the
        // result data, and the activity closes.
        if (!url.startsWith("https")) {
          Intent in = new Intent();
          in.setData(Uri.parse(url));
          WebViewActivity.this.setResult(Activity.RESULT_OK, in);
          WebViewActivity.this.finish();
          return true;
        }
      } catch (Exception e) {
      }
      LogUtil.d(TAG, url);
      // Any https link loads in this same view; returning true marks it as handled.
      view.loadUrl(url);
      return true;

    }
  };

  private WebChromeClient webChromeClient = new WebChromeClient() {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      LogUtil.i(TAG, "newProgress:" + Integer.toString(newProgress));
    }
  };

  private void initViews() {
    mWebView = (WebView) findViewById(ResourceProxy.getResource(mContext, "id", "webview"));

    img_back = (ImageView) findViewById(ResourceProxy.getResource(mContext, "id", "img_back"));
    progressBar = (ImageView) findViewById(ResourceProxy.getResource(mContext, "id", "pb_loading"));

    progressBar.setVisibility(View.VISIBLE);
    // INVISIBLE keeps the view's layout space while it is hidden; onPageFinished makes it visible
    // for the allowed hosts.
    mWebView.setVisibility(View.INVISIBLE);
    // A transparent background lets the layout show through until the page paints.
    mWebView.setBackgroundColor(0);
    mWebView.setWebViewClient(webViewClient);
    mWebView.setWebChromeClient(webChromeClient);
    // disable built-in access to the file system
    WebSettings webSettings = mWebView.getSettings();
    webSettings.setAllowFileAccess(false);
    webSettings.setDisplayZoomControls(false);
    webSettings.setJavaScriptEnabled(true);

    //progressBar
    ObjectAnimator animator = ObjectAnimator.ofFloat(progressBar, "rotation", 360f, 0f);
    // Linear and infinite, so the spinner turns a full 360 degrees every 2000 ms at constant
    // speed.
    animator.setInterpolator(new LinearInterpolator());
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setDuration(2000);
    animator.start();

    img_back.setOnClickListener(new View.OnClickListener() {


      @Override
      public void onClick(View view) {
        if (isFastDoubleClick()) {
          return;
        }
        goBack();
      }
    });
  }

  @Override
  public void onBackPressed() {
    // Back returns RESULT_OK with the launching intent, including its "url" extra, rather than a
    // URL chosen from the page.
    setResult(Activity.RESULT_OK, getIntent());
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    mContext = this;
    super.onCreate(savedInstanceState);

    setContentView(ResourceProxy.getResource(mContext, "layout", "motoid_lsf_common_webview"));
    initViews();
    Intent intent = getIntent();
    String url = intent.getStringExtra("url");// URL链接
    mWebView.loadUrl(url);
  }

  @Override
  public void onDestroy() {
    if (mWebView != null) {
      // The WebView is destroyed before super.onDestroy, and the field is nulled so the null check
      // prevents a second destroy.
      mWebView.destroy();
      mWebView = null;
    }
    super.onDestroy();
  }

}
