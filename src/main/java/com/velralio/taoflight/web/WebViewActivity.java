/*
 * Hosts one WebView that fills the screen, loads the url extra with JavaScript and DOM storage on,
 * and shows the title extra as the window title. A HybridJsInteractionImpl bridge is built before
 * loading and given the isFromMain extra; login and contact results arrive through
 * onActivityResult and are forwarded to it. Back steps through the page history before closing the
 * activity.
 */
package com.velralio.taoflight.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dp.android.web.MyElongJsInteraction;
import com.velralio.taoflight.web.interfaces.HybridJsInteractionImpl;

/**
 * Web page of the flight pages (extras "url", "title", "isFromMain"). The page talks to the app
 * through the HybridJsInteractionImpl bridge, added as the JS object "HybridJsInteraction".
 */
public class WebViewActivity extends Activity {

    public static final String JS_INTERFACE_NAME = "HybridJsInteraction";

    private WebView mWebView;
    private HybridJsInteractionImpl mJsInteraction;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        mWebView.setWebViewClient(new WebViewClient());

        mJsInteraction = new HybridJsInteractionImpl(this, mWebView);
        mJsInteraction.setFromMain(getIntent().getBooleanExtra("isFromMain", false));
        // Registered before loadUrl so the bridge object is present when the first page's script
        // runs.
        mWebView.addJavascriptInterface(mJsInteraction, JS_INTERFACE_NAME);

        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Hands the results of the login and contact pages the bridge opened back to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MyElongJsInteraction.REQUEST_LOGIN) {
            mJsInteraction.onLoginResult();
        } else if (requestCode == MyElongJsInteraction.REQUEST_CONTACT) {
            // A cancelled or failed contact pick passes null, so the bridge gets the intent only
            // with RESULT_OK.
            mJsInteraction.onContractResult(resultCode == RESULT_OK ? data : null);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView before the activity is torn down; it must not be used after this.
        mWebView.destroy();
        super.onDestroy();
    }
}
