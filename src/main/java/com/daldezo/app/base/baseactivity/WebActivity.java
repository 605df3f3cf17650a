/*
 * startMe packs url, token and title into intent extras; initData reads them back, enables
 * JavaScript and DOM storage and loads the page. Back steps through the page history before
 * closing the screen, and the WebView is destroyed in onDestroy before the activity itself.
 */
package com.daldezo.app.base.baseactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldezo.app.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页：打开 url（layout activity_web，WebView `webView`）。token 不为空时作为 Authorization
 * 请求头发给网页；title 为空时标题取网页自己的标题。
 */
public class WebActivity extends TitleToolbarActivity {

    private static final String KEY_URL = "WebActivity_url";
    private static final String KEY_TOKEN = "WebActivity_token";
    private static final String KEY_TITLE = "WebActivity_title";

    private WebView mWebView;

    /**
     * Passes an empty title, so the page's own title is shown instead.
     */
    public static void startMe(Context context, String url, String token) {
        startMe(context, url, token, "");
    }

    public static void startMe(Context context, String url, String token, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TOKEN, token);
        intent.putExtra(KEY_TITLE, title);
        // Started from a view's context that may not be an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();
        mWebView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String url = getIntent().getStringExtra(KEY_URL);
        String token = getIntent().getStringExtra(KEY_TOKEN);
        // Final so the WebChromeClient below can read it when the page's title arrives.
        final String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open in this page rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Checked each time a title arrives, so a title given by the caller is never
                // replaced by the page's.
                if (TextUtils.isEmpty(title)) {
                    setTitle(pageTitle);
                }
            }
        });

        // An empty map loads the url with no extra headers; these headers go with this request
        // only.
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", token);
        }
        mWebView.loadUrl(url, headers);
    }

    @Override
    public void onBackPressedSupport() {
        // Back goes through the page history first.
        if (mWebView != null && mWebView.canGoBack()) {
            // goBack is used only while canGoBack is true, so the first page falls through to
            // closing the screen.
            mWebView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
