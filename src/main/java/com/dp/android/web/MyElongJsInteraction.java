package com.dp.android.web;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.LoginActivity;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;

/**
 * What a web page of the app may ask of it through JS: the login and the account, the located
 * city, a phone number from the contacts, closing the page. Each answer goes back to the page's
 * callback as {"error":0|1,"msg":...,"data":{...}}. The page's activity passes on the results of
 * the screens started here (REQUEST_LOGIN, REQUEST_CONTACT) through onLoginResult and
 * onContractResult.
 */
public class MyElongJsInteraction {

    public static final int REQUEST_LOGIN = 0x7101;
    public static final int REQUEST_CONTACT = 0x7102;

    private final Activity mActivity;
    private final WebView mWebView;
    private String mLoginCallback;
    private String mContactCallback;

    public MyElongJsInteraction(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    public void accountLogin(String callback) {
        accountLogin(callback, false);
    }

    /**
     * A logged-in user is answered at once; otherwise the login page opens and the answer follows
     * in onLoginResult.
     */
    public void accountLogin(String callback, boolean isOrderFillin) {
        if (User.getInstance().isLogin()) {
            callbackJs(callback, result(0, "", account()));
            return;
        }
        mLoginCallback = callback;
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra("redirect", false);
        intent.putExtra("isOrderFillin", isOrderFillin);
        mActivity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    public void locationGet(String callback) {
        String city = BDLocationManager.getInstance().getCityName();
        JSONObject data = new JSONObject();
        data.put("cityName", city == null ? "" : city);
        callbackJs(callback, result(city == null ? 1 : 0, city == null ? "no location" : "", data));
    }

    public void accountGet(String callback) {
        callbackJs(callback, result(0, "", account()));
    }

    public void closeH5Page(String callback) {
        mActivity.finish();
    }

    /**
     * Lets the user pick a phone number from the contacts; the answer follows in
     * onContractResult.
     */
    public void getTelephone(String callback) {
        mContactCallback = callback;
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        mActivity.startActivityForResult(intent, REQUEST_CONTACT);
    }

    /**
     * No payment is started through this bridge, so no page callback waits for its result.
     */
    public void onPayResult(boolean success) {
    }

    /**
     * The contact picked for getTelephone (null when the pick was cancelled).
     */
    public void onContractResult(Intent data) {
        if (mContactCallback == null) {
            return;
        }
        String callback = mContactCallback;
        mContactCallback = null;
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            callbackJs(callback, result(1, "cancel", null));
            return;
        }
        JSONObject contact = new JSONObject();
        Cursor cursor = null;
        try {
            cursor = mActivity.getContentResolver().query(uri, new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                contact.put("name", cursor.getString(0));
                contact.put("phone", cursor.getString(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        callbackJs(callback, result(contact.isEmpty() ? 1 : 0, contact.isEmpty() ? "no phone" : "", contact));
    }

    /**
     * Called when the login page opened by accountLogin has closed.
     */
    public void onLoginResult() {
        if (mLoginCallback == null) {
            return;
        }
        String callback = mLoginCallback;
        mLoginCallback = null;
        boolean login = User.getInstance().isLogin();
        callbackJs(callback, result(login ? 0 : 1, login ? "" : "not login", account()));
    }

    public void callbackJs(String callback, String result) {
        if (callback == null || callback.length() == 0) {
            return;
        }
        mWebView.loadUrl("javascript:" + callback + "('" + result.replace("\\", "\\\\").replace("'", "\\'") + "')");
    }

    private JSONObject account() {
        User user = User.getInstance();
        JSONObject data = new JSONObject();
        data.put("isLogin", user.isLogin());
        if (user.isLogin()) {
            data.put("cardNo", String.valueOf(user.getCardNo()));
            data.put("phoneNo", user.getPhoneNo());
            data.put("email", user.getEmail());
            data.put("sessionToken", user.getSessionToken());
        }
        return data;
    }

    private static String result(int error, String msg, JSONObject data) {
        JSONObject result = new JSONObject();
        result.put("error", error);
        result.put("msg", msg);
        if (data != null) {
            result.put("data", data);
        }
        return result.toJSONString();
    }
}
