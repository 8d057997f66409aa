/*
 * Serves as the shared base for the flight screens. It gives subclasses four kinds of hook:
 * build-order hooks run from onCreate, a back action wired to the common header, permission hooks,
 * and checks on server responses. The permission hooks are fed either at once when the permissions
 * are already held or later from the system result. The response checks share one flag: the first
 * session-timeout response sends the user to login, and later timeouts are reported through
 * isNoLoginForSessionTimeout instead. Subclasses must implement initContentView and override only
 * the hooks they need.
 */
package com.velralio.taoflight.base.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.taoflight.R;
import com.velralio.myelong.usermanager.User;
import com.velralio.taoflight.utils.DialogUtils;
import com.velralio.taoflight.utils.PopupWindowUtils;
import com.velralio.taoflight.widget.NormalInfoDialog;
import com.velralio.utils.permissions.ElongPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the flight pages. onCreate runs initLocalData, initialData and initContentView in that
 * order, so the data a page reads is ready before its views are built.
 */
public abstract class PluginBaseActivity extends Activity implements View.OnClickListener,
        NormalInfoDialog.Observer {

    /**
     * Request codes travel through requestPermissions and come back unchanged to
     * onPermissionsGranted and onPermissionsDenied, so a subclass can tell the location request
     * from the storage request.
     */
    public static final int REQUEST_CODE_LOCATION_PERMISSIONS = 1;
    public static final int REQUEST_CODE_STORAGE_PERMISSIONS = 2;

    public static final String[] LOCATION_PEM_PARAMS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] STORAGE_PEM_PARAMS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String ERROR_CODE_SESSION_TIMEOUT = "session_1001";
    public static final String ERROR_CODE_NEED_VERIFYCODE = "turtle_1000";
    /**
     * Request code for the login screen started by loginForSessionTimeout; the result arrives in
     * onActivityResult with this code.
     */
    public static final int ACTIVITY_REFRESH_SESSION = 1000;

    /**
     * Starts true and is set false by loginForSessionTimeout; nothing in this class sets it back.
     * While true only isLoginForSessionTimeout can match, and after that only
     * isNoLoginForSessionTimeout can.
     */
    private boolean isSessionTimeoutFirstTime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The framework call must come first; the hooks after it may touch the window and
        // resources.
        super.onCreate(savedInstanceState);
        initLocalData(savedInstanceState);
        initialData();
        initContentView();
    }

    protected void initLocalData(Bundle savedInstanceState) {
    }

    protected void initialData() {
    }

    protected abstract void initContentView();

    /**
     * Both header views are optional, so a layout without them still gets the activity title. The
     * back view, when present, routes taps to back() so subclasses can override the back action.
     */
    public void setHeader(String title) {
        TextView titleView = (TextView) findViewById(R.id.common_head_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        setTitle(title);
        View backView = findViewById(R.id.common_head_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean isAlive() {
        // Reports false as soon as finish() has been called, so dialog observers stop acting on a
        // closing page.
        return !isFinishing();
    }

    public void back() {
        finish();
    }

    /**
     * Called after the user typed the verify code the server asked for; pages that resend a
     * request override it.
     */
    public void refreshByVerifyCode(String verifyCode) {
    }

    protected void goToHome() {
        finish();
    }

    protected void requestLocationPermissions() {
        requestPermissionsIfNeeded(REQUEST_CODE_LOCATION_PERMISSIONS, LOCATION_PEM_PARAMS);
    }

    protected void requestFilePermissions() {
        requestPermissionsIfNeeded(REQUEST_CODE_STORAGE_PERMISSIONS, STORAGE_PEM_PARAMS);
    }

    /**
     * When ElongPermissions.hasPermissions reports the permissions held, onPermissionsGranted runs
     * right away with every requested permission and no system prompt. Otherwise the system prompt
     * is shown and the outcome arrives in onRequestPermissionsResult.
     */
    private void requestPermissionsIfNeeded(int requestCode, String[] perms) {
        if (ElongPermissions.hasPermissions(this, perms)) {
            List<String> granted = new ArrayList<String>();
            for (String perm : perms) {
                granted.add(perm);
            }
            onPermissionsGranted(requestCode, granted);
        } else {
            requestPermissions(perms, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        // The loop is bounded by both arrays. An empty result, such as a cancelled prompt, calls
        // neither hook. Example: a location request answered with fine granted and coarse denied
        // calls onPermissionsGranted(1, [FINE]) and then onPermissionsDenied(1, [COARSE]).
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            onPermissionsDenied(requestCode, denied);
        }
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * Explains why the permissions are needed and offers the app's system settings page.
     */
    protected void goToSettingPermissions(String desc, String[] perms) {
        // Only the positive button opens this app's details page in system settings, where the
        // user can grant permissions by hand.
        DialogUtils.showConfirmDialog(this, desc, null, R.string.confirm, R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * 用户登陆过期登陆逻辑
     */
    protected void loginForSessionTimeout() {
        // Cleared before login starts, so further timeout responses no longer count as a first
        // timeout and cannot launch another login screen.
        isSessionTimeoutFirstTime = false;
        User.getInstance().logout();
        Intent intent = new Intent(this, LoginActivity.class);
        // The login screen is started for a result under ACTIVITY_REFRESH_SESSION, so the page can
        // refresh after the user signs in again.
        intent.putExtra("redirect", false);
        startActivityForResult(intent, ACTIVITY_REFRESH_SESSION);
    }

    protected boolean isLoginForSessionTimeout(JSONObject response) {
        // Comparing with the constant as receiver keeps a missing ErrorCode (null) from throwing.
        // Example: ErrorCode equal to ERROR_CODE_SESSION_TIMEOUT gives true on the first timeout
        // and false once loginForSessionTimeout has run.
        return response != null && ERROR_CODE_SESSION_TIMEOUT.equals(response.getString("ErrorCode"))
                && isSessionTimeoutFirstTime;
    }

    protected boolean isNoLoginForSessionTimeout(JSONObject response) {
        // Matches either the timeout code or the fixed ErrorMessage text, but only after the first
        // timeout has been handled.
        return response != null && (ERROR_CODE_SESSION_TIMEOUT.equals(response.getString("ErrorCode")) || "登陆已经过期，请您重新登陆!"
                .equals(response.getString("ErrorMessage"))) && !isSessionTimeoutFirstTime;
    }

    /**
     * 是否显示输入验证码界面
     */
    protected boolean isNeedVerifyCode(JSONObject response) {
        return response != null && ERROR_CODE_NEED_VERIFYCODE.equals(response.getString("ErrorCode"));
    }

    protected void showInputVerifyCodeWindow(JSONObject response) {
        if (response != null) {
            // The popup is given the address from the response's checkUrl field. The typed code is
            // meant to come back through refreshByVerifyCode.
            String url = response.getString("checkUrl");
            PopupWindowUtils.popupNeedVerifyCodeDialog(this, R.layout.verify_code_input_dialog, url);
        }
    }
}
