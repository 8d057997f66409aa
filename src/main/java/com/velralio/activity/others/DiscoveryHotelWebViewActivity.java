package com.velralio.activity.others;

/**
 * Web page of the hotel discovery channel. It shows the user's own data, so when the login state
 * changed (isLoginStateChanged set by a login or logout) the page is loaded again on return.
 */
public class DiscoveryHotelWebViewActivity extends WebViewActivity {

    public static boolean isLoginStateChanged = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoginStateChanged) {
            isLoginStateChanged = false;
            webView.reload();
        }
    }
}
