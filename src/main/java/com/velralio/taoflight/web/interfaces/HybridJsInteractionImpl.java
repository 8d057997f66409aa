/*
 * Implements the web bridge by handing most calls to a MyElongJsInteraction built over the same
 * activity and WebView. Script calls arrive off the main thread, so each one is re-posted with
 * runOnUiThread before it touches the delegate; native results are queued on the WebView with
 * post. appPage is handled here instead of being delegated: it parses a JSON page type and then
 * opens another screen, finishes the activity, or reports an error to the page's callback through
 * callbackJs.
 */
package com.velralio.taoflight.web.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.dp.android.web.MyElongJsInteraction;
import com.velralio.taoflight.activity.FlightsSearchActivity;
import com.velralio.taoflight.entity.AppToJsResult;
import com.velralio.taoflight.utils.StringUtils;
import com.velralio.taoflight.utils.ToastUtils;

public class HybridJsInteractionImpl implements HyBridJsInteraction {
    /**
     * Delegate that does the actual work for most bridge calls; created in the constructor.
     */
    protected MyElongJsInteraction mInteraction;

    protected Activity mActivity;
    protected WebView mWebView;

    /**
     * When true, a flight or index appPage request only finishes this activity instead of also
     * starting FlightsSearchActivity; set through setFromMain.
     */
    protected boolean isFromMain;

    public HybridJsInteractionImpl(Activity activity, WebView mWebView) {
        this.mActivity = activity;
        this.mWebView = mWebView;
        mInteraction = new MyElongJsInteraction(activity, mWebView);
    }


    public void setFromMain(boolean fromMain) {
        isFromMain = fromMain;
    }

    @JavascriptInterface
    @Override
    public void accountLogin(final String callBack) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInteraction.accountLogin(callBack);
            }
        });

    }

    @JavascriptInterface
    @Override
    public void accountLogin(final String callback, final String param) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty param string leads to no login call at all; the one-argument
                // accountLogin is used only when parsing fails.
                if (!TextUtils.isEmpty(param)) {
                    try {
                        // A parse failure, non-object JSON, or a missing isOrderFillin key (the
                        // null Boolean fails when unboxed) all land in the catch below.
                        JSONObject jsonObject = (JSONObject) JSONObject.parse(param);
                        boolean isOrderFillin = jsonObject.getBoolean("isOrderFillin");
                        mInteraction.accountLogin(callback, isOrderFillin);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mInteraction.accountLogin(callback);
                    }
                }
            }
        });

    }

    @JavascriptInterface
    @Override
    public void locationGet(final String callBack) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInteraction.locationGet(callBack);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void accountGet(final String callBack) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInteraction.accountGet(callBack);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void closeH5Page(final String callBack) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInteraction.closeH5Page(callBack);
            }
        });
    }


    /**
     * The body is empty, so a page calling pay gets no response unless a subclass overrides it.
     */
    @JavascriptInterface
    @Override
    public void pay(String orderNum, String toPayAmounts) {
    }

    @JavascriptInterface
    @Override
    public void getTelephone(final String callback) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInteraction.getTelephone(callback);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void appPage(final String callback, final String params) {
            // _appPage may start or finish activities, so it runs on the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                     _appPage(callback, params);
                }
            });
    }


    /**
     * These result methods are final and use WebView.post so the delegate is updated on the thread
     * that owns the WebView.
     */
    @Override
    final public void onPayResult(final boolean success) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mInteraction.onPayResult(success);
            }
        });
    }

    @Override
    final public void onContractResult(final Intent data) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mInteraction.onContractResult(data);
            }
        });

    }

    @Override
    final public void onLoginResult() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mInteraction.onLoginResult();
            }
        });
    }

    public void callbackJs(final String result,final String callback) {

        // For callback onDone and result {"error":1}, jsMethod becomes
        // javascript:onDone('{"error":1}'); the result is inserted between single quotes as it is.
        final String jsMethod = "javascript:" + callback + "('" + result + "')";
        // KitKat and later evaluate the script directly; older versions hand callback and result
        // to the delegate on the WebView thread, and jsMethod goes unused there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(jsMethod, null);
        }
        else {
            mWebView.post(new Runnable() {
            @Override
            public void run() {
                mInteraction.callbackJs(callback, result);
            }
            });
        }

    }

    private void _appPage(String callback,String params) {
        // Valid JSON is required; otherwise only a toast is shown and the callback is never
        // called.
        if (!StringUtils.isEmptyJSONString(params)) {
            try {
                JSONObject jsonObject = (JSONObject) JSONObject.parse(params);
                String type = jsonObject.getString("type");
                if ("flight".equals(type) || "index".equals(type)) {
                    if ("xiaomi".equals("pluginFlavor")) {
                        Intent intent = new Intent();
                        intent.setAction("com.velralio.android.home.broadcast.action.homesearch");
                        intent.putExtra("business_type", 2);
                        LocalBroadcastManager.getInstance(mActivity.getApplicationContext()).sendBroadcast(intent);
                    }
                    else {
                        // FlightsSearchActivity is started only when the page was not opened from
                        // the main screen; either way the current activity finishes.
                        if (!isFromMain) {
                            mActivity.startActivity(new Intent(mActivity, FlightsSearchActivity.class));
                        }
                        mActivity.finish();
                    }
                } else if ("bus".equals(type)) {
                    // Bus and railway open a plugin activity that Mantis resolves from the package
                    // and action in RouteConfig, then finish this screen.
                    Intent intent =Mantis.getPluginIntent(mActivity, RouteConfig.BUSMainFragmentActivity.getPackageName(), RouteConfig.BUSMainFragmentActivity.getAction());
                    mActivity.startActivityForResult(intent, 0);
                    mActivity.finish();
                }
                else if ("railway".equals(type)) {
                    Intent intent =  Mantis.getPluginIntent(mActivity,RouteConfig.RailwaySearchActicvity.getPackageName(),RouteConfig.RailwaySearchActicvity.getAction());
                    mActivity.startActivityForResult(intent, 0);
                    mActivity.finish();

                } else if ("domesticFlightList".equals(type)
                        ||"globalFlightList".equals(type)) {
                    goToFlightListPage(params);
                } else {
                    // An unknown type and any exception while parsing or launching both report an
                    // error to the page.
                    appPageErrorCall(callback);
                }
            } catch (Exception e) {
                appPageErrorCall(callback);
            }
        } else {
            ToastUtils.showToast(mActivity, "网络异常，请刷新后重试");
        }
    }

    /**
     * Builds an AppToJsResult with error 1 and the message below, serialises it with fastjson,
     * passes it to callbackJs, and then also shows a toast.
     */
    private void appPageErrorCall(String callback) {
        AppToJsResult<Void> response = new AppToJsResult<>();
        response.setError(1);
        response.setMsg("page type not support");
        callbackJs(JSON.toJSONString(response), callback);
        ToastUtils.showToast(mActivity, "网络异常，请刷新后重试");
    }

    private void goToFlightListPage(String params) {
    }

}
