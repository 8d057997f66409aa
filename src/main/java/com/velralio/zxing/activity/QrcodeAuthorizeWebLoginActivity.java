/*
 * Screen where a signed-in user approves or rejects a web login identified by a session id taken
 * from the launching intent. The approve button and the back or cancel buttons all post the same
 * loginWebByApp action with the session id, the user's card number and a status code, 2 to approve
 * and 3 to cancel, and differ only in task id. Results arrive through processTask, where only a
 * successful approve closes the screen; cancel calls back() at once without waiting for its
 * result. onNetWorkError passes the task found in its params back to addRunningTask.
 */
package com.velralio.zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.JSONAsyncTask;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.R;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.StringUtils;

/**
 * 描    述：授权扫码登录Web.<br/>
 */
public class QrcodeAuthorizeWebLoginActivity extends BaseActivity {
    /**
     * Task ids that let processTask tell the approve request from the cancel request.
     */
    private static final int JSONTASK_WEB_LOGIN = 1;
    private static final int JSONTASK_WEB_LOGIN_CANCEL = 2;
    private static final String ACTION_WEB_LOGIN = "loginWebByApp";
    private static final String WEB_SESSIONID = "WebSessionId";
    private static final String LOGINSTATUS = "LoginStatus";
    private static final String USER_CARDNO = "UserCardNo";
    /**
     * LoginStatus values sent to the server: 2 approves the login, 3 cancels it.
     */
    private static final int AUTHORIZE_WEB_LOGIN = 2;
    private static final int CANCEL_AUTHORIZE_WEB_LOGIN = 3;
    /**
     * Set in onCreate from the intent extra and null when the extra is absent.
     */
    private String webSessionId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.login_qrcode_authorize_web_login);
        setHeader(R.string.authorize_web_login);
        initView();
    }

    private void initView() {
        // Every button routes to this activity's onClick, which dispatches by view id.
        findViewById(R.id.qrcode_authorize_web_login).setOnClickListener(this);
        findViewById(R.id.qrcode_authorize_web_login_cancel).setOnClickListener(this);
        findViewById(R.id.common_head_back).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webSessionId = getIntent().getStringExtra(WEB_SESSIONID);
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped while the window is locked, before the base handler runs.
        if (isWindowLocked()) {
            return;
        }
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.qrcode_authorize_web_login) {
            authorizeWebLoginServer();
        } else if (id == R.id.common_head_back || id == R.id.qrcode_authorize_web_login_cancel) {
            // The cancel request is sent and the screen closed straight away, so its result is not
            // awaited.
            cancelWebCycleStatus();
            back();
        }
    }

    /**
     * 取消一直处于循环状态
     */
    private void cancelWebCycleStatus() {
        // Starts from the shared public request body and adds the session, status 3 and the card
        // number; a failing put is reported through LogWriter and the request is still sent.
        JSONObject jsonObject = JSONInterfaceManager.buildPublicJSONGet();
        try {
            jsonObject.put(WEB_SESSIONID, webSessionId);
            jsonObject.put(LOGINSTATUS, CANCEL_AUTHORIZE_WEB_LOGIN);
            jsonObject.put(USER_CARDNO, User.getInstance().getCardNo());
        } catch (Exception e) {
            LogWriter.sendCrashLogToServer(e, 0);
        }
        // Registered with addRunningTask, with this activity passed as the callback for the
        // JSONTASK_WEB_LOGIN_CANCEL result.
        addRunningTask(JSONAsyncTask.execTask(this, JSONTASK_WEB_LOGIN_CANCEL, AppConstants.SERVER_URL_USER,
                ACTION_WEB_LOGIN, jsonObject, this, 0, 1));
    }

    /**
     * 授权扫码登录
     */
    private void authorizeWebLoginServer() {
        // Same request body as the cancel path, but with status 2 and the approve task id.
        JSONObject jsonObject = JSONInterfaceManager.buildPublicJSONGet();
        try {
            jsonObject.put(WEB_SESSIONID, webSessionId);
            jsonObject.put(LOGINSTATUS, AUTHORIZE_WEB_LOGIN);
            jsonObject.put(USER_CARDNO, User.getInstance().getCardNo());
        } catch (Exception e) {
            LogWriter.sendCrashLogToServer(e, 0);
        }
        addRunningTask(JSONAsyncTask.execTask(this, JSONTASK_WEB_LOGIN, AppConstants.SERVER_URL_USER,
                ACTION_WEB_LOGIN, jsonObject, this, 0, 1));
    }

    @Override
    protected void processTask(BaseAsyncTask task, Object obj) {
        super.processTask(task, obj);
        int type = task.getType();
        // Only results of type 0 go further; other types are left to the base class call above.
        if (type != 0) {
            return;
        }
        // On a failed response checkNetworkResponse returns false and nothing more is done here.
        if (!checkNetworkResponse(obj, this, task)) {
            return;
        }
        switch (task.getId()) {
            case JSONTASK_WEB_LOGIN:
                // A successful approve closes the screen; the cancel id falls to default because
                // that path has already called back().
                back();
                break;
            default:
                break;
        }
    }

    /**
     * 检查服务器返回是否成功
     */
    private boolean checkServerResponse(Object json) {
        boolean isSuccess = false;
        // The cast throws unless json is a JSONObject; success means IsError is false or missing,
        // since getBooleanValue reads a missing key as false.
        JSONObject obj = (JSONObject) json;
        // 服务器返回值
        isSuccess = !obj.getBooleanValue("IsError");
        return isSuccess;
    }

    /**
     * 显示异常对话框
     *
     * @param context
     * @param title
     * @param info
     * @param clickListener
     */
    public static void showExceptionDialog(Context context, String title, int info,
            DialogInterface.OnClickListener clickListener) {
        // Returns without showing anything when the context is a finishing activity; any other
        // context goes ahead.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        CustomDialogBuilder builder = new CustomDialogBuilder(context, Utils.DIALOG_IDS, 1);
        // The title is only set when non-empty, info is a string resource id, and
        // setCancelable(false) leaves the confirm button as the only way to close the dialog.
        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(info);
        builder.setPositiveButton(R.string.confirm, clickListener);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onNetWorkError(Object... params) {
        super.onNetWorkError(params);
        // params[1] is cast to BaseAsyncTask, so any other object in that position throws.
        addRunningTask((BaseAsyncTask) params[1]);
    }
}
