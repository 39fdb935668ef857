/*
 * Shows the privacy-policy page in a WebView with a back button, with file access, DOM storage and
 * database storage disabled. The address is built from the primary locale, the version code of a
 * fixed installed package and the full list of preferred locales, which are added as query
 * parameters.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceProxy;

import java.util.Locale;

public class ServiceProtocolActivity extends NewBaseActivity {
    private static final String TAG = ServiceProtocolActivity.class.getSimpleName();

    private Context mContext;
    private String item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mContext = this;
        // item becomes "protocol" whenever the extra is present, whatever its value, and "privacy"
        // otherwise.
        item = getIntent().getStringExtra("protocol") == null ? "privacy" : "protocol";
        super.onCreate(savedInstanceState);
        setContentView(ResourceProxy.getResource(mContext, "layout", "motoid_lsf_common_webview_protocol"));
        WebView wv = findViewById(ResourceProxy.getResource(mContext, "id", "webview"));
        ImageView imgBack = findViewById(ResourceProxy.getResource(mContext, "id", "img_back"));

        // webView相关设置
        WebSettings webSettings = wv.getSettings();
        // JavaScript is allowed for the page, while every form of local file access is disabled.
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setSavePassword(false);// 不保持密码
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);

        webSettings.setDomStorageEnabled(false); // 是否打开本地DOM 存储， 默认false

        webSettings.setDatabaseEnabled(false); // 设置开启本地DB存储 ，默认false
        webSettings.setAllowFileAccess(false); // 设置是否能够访问文件，true能够访问

        // The URL is built once here, so a locale change while the screen is open takes effect
        // only when it is recreated.
        wv.loadUrl(getProtocolUrls());
        // 返回
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDoubleClick()) return;
                goBack();
            }
        });
    }

    /**
     * get current language
     */
    private String getLanguage() {
        // Locale.toString yields forms such as "en_US", which this method turns into "enUS", while
        // "zh_CN" maps to "zh" and a bare "fr" stays "fr". Any third part, such as a script tag,
        // is dropped.
        String language = getResources().getConfiguration().getLocales().get(0).toString();

        if (TextUtils.isEmpty(language)) return null;
        String[] strs = language.split("_");
        if (strs == null || strs.length == 0) return null;
        if (strs.length == 1) {
            return strs[0];
        } else {
            if ("zh".equalsIgnoreCase(strs[0]) && "cn".equalsIgnoreCase(strs[1])) {
                return "zh";
            } else {
                return strs[0] + strs[1];
            }
        }

    }

    /**
     * get real url
     */
    private String getProtocolUrls() {
        // An empty language keeps the default English page; otherwise the language code picks the
        // page folder. The result then gets apkversion and, when available, lans, for example
        // "?apkversion=0&lans=enUS:frFR".
        String language = getLanguage();
        LogUtil.i(TAG, "" + language);

        String urls = "https://passport.lenovo.com/staticid/en/privacy.html";
        if (!TextUtils.isEmpty(language)) {
            urls = "https://passport.lenovo.com/staticid/" + language + "/privacy.html";
        }

        StringBuilder stringBuilder = new StringBuilder(urls);
        stringBuilder.append("?").append("apkversion=")
                .append(String.valueOf(this.getVersionCode()));
        // add second lanuage information to url so more information can get
        String secondLanguage = getSecondPerferredLanguages();
        if(!TextUtils.isEmpty(secondLanguage)){
            stringBuilder.append("&lans=").append(secondLanguage);
        }
        urls = stringBuilder.toString();
        LogUtil.i(TAG, "url = " + urls);

        return urls;
    }

    /**
     * get version code
     */
    private int getVersionCode() {
        // Returns the version code of a fixed package name, and 0 when that package is missing or
        // disabled.
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo("com.motorola.account", PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            if(packageInfo.applicationInfo.enabled){
                return packageInfo.versionCode;
            }
        }
        return 0;
    }

    /**
     * get second lanuage
     */
    private String getSecondPerferredLanguages() {
        // Joins language plus country for every preferred locale with ":", for example en-US and
        // fr-FR give "enUS:frFR". A locale without a country contributes only its language, such
        // as "de".
        String secondPerferredLanguage = "";
        LocaleList localeList = this.getResources().getConfiguration().getLocales();
        int size = localeList.size();
        for (int i = 0; i < size; i++) {
            Locale locale = localeList.get(i);
            String language = locale.getLanguage();
            String country = locale.getCountry();
            secondPerferredLanguage += language + country + ":";
        }
        // drop the trailing separator
        secondPerferredLanguage = secondPerferredLanguage.substring(0, secondPerferredLanguage.length() - 1);
        return secondPerferredLanguage;
    }

}
