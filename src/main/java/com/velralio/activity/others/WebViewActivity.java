package com.velralio.activity.others;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dp.android.elong.R;

/**
 * Shows a web page: extra "url" is loaded, "title" heads the page, and "isNeedHead" false hides the
 * head. The page being shown is reachable through getInstance, so a logout can clear its cookies.
 */
public class WebViewActivity extends Activity implements View.OnClickListener {

    private static WebViewActivity instance;

    protected WebView webView;

    public static WebViewActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.webview_layout);
        webView = (WebView) findViewById(R.id.webview_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.common_head_back).setOnClickListener(this);
        if (!getIntent().getBooleanExtra("isNeedHead", true)) {
            findViewById(R.id.webview_head).setVisibility(View.GONE);
        }
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.webview_title)).setText(title == null ? "" : title);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Drops the cookies of every web page, e.g. the login a page kept after the user logged out.
     */
    public void clearWebViewCook() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_head_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
