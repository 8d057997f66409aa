/*
 * Sends flight requests through RequestExecutor with itself as the callback, and drives a loading
 * dialog and a timeout dialog from those callbacks. requestHttp fills the request (user details
 * when logged in, bean class, API), executes it and records it in runningList. onTaskReady shows
 * the loading dialog for requests flagged to show one, and onTaskPost or onTaskError closes it.
 * runningList and waitingList carry requests across the lifecycle: onPause cancels and parks
 * eligible ones, onResume retries them, and onDestroy cancels them. checkNetworkResponse,
 * handleIsError and handleServerIsError turn a parsed JSON body's error flags into dialogs or
 * session handling.
 */
package com.velralio.taoflight.base.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.IConfig;
import com.velralio.android.taoflight.R;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.taoflight.base.dialogutil.HttpErrorDialog;
import com.velralio.taoflight.base.dialogutil.HttpLoadingDialog;
import com.velralio.taoflight.base.dialogutil.HttpTimeoutDialog;
import com.velralio.taoflight.base.dialogutil.IHttpErrorConfirmListener;
import com.velralio.taoflight.base.request.BaseFlightRequest;
import com.velralio.taoflight.entity.DeviceInfo;
import com.velralio.taoflight.entity.request.UserInfo;
import com.velralio.taoflight.interfaces.OnNetworkErrorListener;
import com.velralio.taoflight.utils.DebugUtils;
import com.velralio.taoflight.utils.DialogUtils;
import com.velralio.taoflight.utils.StringUtils;
import com.velralio.taoflight.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseVolleyActivity extends PluginBaseActivity implements IResponseCallback,
        IHttpErrorConfirmListener {

    /**
     * Both dialogs are created in onCreate, and every show and dismiss helper below dereferences
     * them, so those helpers must not run before onCreate.
     */
    private HttpLoadingDialog loadingDialog;

    private HttpTimeoutDialog timeoutDialog;

    /**
     * Holds the requests started by requestHttp. Entries leave this list only when onPause moves
     * them out.
     */
    private List<ElongRequest> runningList = new ArrayList<ElongRequest>();
    /**
     * Holds requests cancelled in onPause, which wait here to be retried on the next onResume.
     */
    private List<ElongRequest> waitingList = new ArrayList<ElongRequest>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugUtils.netDefaultIndex(this);
        // Must run before any network callback can show or dismiss a dialog.
        initDialog();
    }

    /**
     * 初始化获取Dailog view
     */
    private void initDialog() {
        loadingDialog = new HttpLoadingDialog(this);
        timeoutDialog = new HttpTimeoutDialog(this);
    }

    /**
     * Does nothing on confirm; subclasses can override it to react to the error dialog.
     */
    @Override
    public void onHttpErrorConfirm(ElongRequest request) {
    }

    /**
     * Reached when the user chooses to keep waiting; showLoading closes the timeout dialog and
     * shows the loading one again.
     */
    @Override
    public void onHttpContinue(ElongRequest request) {
        // 继续等待 显示loading进度
        showLoading();
    }

    /**
     * 返回数据有错误时显示错误信息
     */
    public void showTaskError(IResponse response) {
        // Shows a dialog only when the body parses and IsError is true; an empty ErrorMessage is
        // replaced by a fixed network-error text. A body that does not parse shows nothing.
        if (response != null) {
            JSONObject object = parseResult(response);
            if (object != null) {
                if (object.getBooleanValue("IsError")) {
                    String msg = object.getString("ErrorMessage");
                    if (StringUtils.isEmpty(msg)) {
                        msg = "网络错误，请稍后重试！";
                    }
                    DialogUtils.showInfo(this, msg);
                }
            }
        }
    }

    /**
     * Shortcut with no loading dialog and automatic dismissal when the request ends.
     */
    public ElongRequest requestHttp(BaseFlightRequest option, IHusky e,
            Class<? extends IResponse<?>> beanClass) {

        return requestHttp(option, e, beanClass, false);
    }

    /**
     * Shortcut that keeps automatic dismissal on.
     */
    public ElongRequest requestHttp(BaseFlightRequest option, IHusky e,
            Class<? extends IResponse<?>> beanClass, boolean dialog) {

        return requestHttp(option, e, beanClass, dialog, true);
    }

    /**
     * 填充UserInfo并发起网络请求：Response数据解析为默认的BaseResponse数据bean
     * 
     * @param isDissmissDialog 当网络请求结束后是否自动关闭dialog
     */
    public ElongRequest requestHttp(BaseFlightRequest option, IHusky e,
            Class<? extends IResponse<?>> beanClass, boolean dialog, boolean isDissmissDialog) {

        // User details are attached only for a logged-in user; otherwise option.userInfo is left
        // as it was.
        if (User.getInstance().isLogin()) {
            UserInfo userInfo = new UserInfo();
            userInfo.cardNo = String.valueOf(User.getInstance().getCardNo());
            userInfo.level = User.getInstance().getNewMemelevel();
            userInfo.phoneNo = User.getInstance().getPhoneNo();
            userInfo.mail = User.getInstance().getEmail();
            userInfo.phoneModel = android.os.Build.MODEL;
            userInfo.phoneBrand = android.os.Build.BRAND;
            userInfo.isJailBroken = DeviceInfo.getInstance().root;
            option.userInfo = userInfo;
            option.isDissmissDialog = isDissmissDialog;
        }

        // A null beanClass falls back to BaseResponse, so the request always has a bean type to
        // parse into.
        if (beanClass != null) {
            option.setBeanClass(beanClass);
        } else {
            option.setBeanClass(BaseResponse.class);
        }
        option.setHusky(e);

        ElongRequest ret = null;
        // Any exception while building or executing the request is only printed and null is
        // returned, so callers must check the result for null.
        try {
            ret = RequestExecutor.executeRequest(option.process(), this);
            ret.setShowDialog(dialog);
            // Recorded so that onPause and onDestroy can cancel the request later.
            runningList.add(ret);
            if (IConfig.getDebugOn()) {

                Log.e("elong network:head", option.getHttpHeader().toString());
                Log.e("elong network:api", e.toString());
                Log.e("elong network:data", com.alibaba.fastjson.JSON.toJSONString(option));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return ret;
    }

    /**
     * 初始化调用dialog
     */
    public void bindDialogRequest(ElongRequest request) {
        // Both dialogs are tied to the same request, and this activity is registered to receive
        // the timeout dialog's confirm and continue choices.
        loadingDialog.bindRequest(request);
        timeoutDialog.bindRequest(request);
        timeoutDialog.bindHttpErrorConfirmListener(this);
    }

    /**
     * 显示LDailog
     */
    public void showLoading() {
        // Does nothing if the loading dialog is already up; otherwise it closes the timeout dialog
        // first, so only one of the two is visible.
        if (!loadingDialog.isShowing()) {
            dismissAllDialog();
            loadingDialog.show();
        }
    }

    /**
     * 显示超时dialog
     */
    public void showTimeout() {
        // Same exclusion as showLoading, with the roles of the two dialogs swapped.
        if (!timeoutDialog.isShowing()) {
            dismissAllDialog();
            timeoutDialog.show();
        }
    }

    /**
     * dismissAllDialog(关闭所有dialog)
     */
    public void dismissAllDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (timeoutDialog.isShowing()) {
            timeoutDialog.dismiss();
        }
    }

    @Override
    public void onTaskReady(ElongRequest req) {
        // Only requests created with dialog set to true bind and show the loading dialog.
        if (req.isShowDialog()) {
            bindDialogRequest(req);
            showLoading();
        }
    }

    @Override
    public void onTaskDoing(ElongRequest req) {
        // no action
    }

    /**
     * 解析返回结果
     */
    protected JSONObject parseResult(IResponse<?> result) {
        // Expects a StringResponse. Its content string is parsed with fastjson, and a
        // JSONException yields null instead of propagating.
        if (result == null) {
            return null;
        }

        JSONObject jsonObj = null;
        try {
            jsonObj = (JSONObject) JSONObject.parse(((StringResponse) result).getContent());
        } catch (JSONException e) {
            jsonObj = null;
        }

        if (jsonObj == null) {
            return null;
        }

        return jsonObj;
    }

    @Override
    public void onTaskPost(ElongRequest req, IResponse<?> result) {
        // A BaseFlightRequest closes the dialogs only when its isDissmissDialog flag is set. Any
        // other option type always closes them. Requests without a dialog skip this step.
        if (req != null && result != null) {
            if (req.isShowDialog()) {
                if (req.getRequestOption() instanceof BaseFlightRequest) {
                    // 根据新增的是否需要关闭变量来控制
                    if (((BaseFlightRequest) req.getRequestOption()).isDissmissDialog) {
                        dismissAllDialog();
                    }
                } else {
                    dismissAllDialog();
                }
            }

            if (IConfig.getDebugOn()) {

                Log.e("elong network", req.getRequestOption().getHusky().toString());

                Log.e("elong network", req.getRequestOption().build());
                Log.e("elong network", com.alibaba.fastjson.JSON.toJSONString(result));
            }
        }
    }

    @Override
    public void onTaskCancel(ElongRequest req) {
        // no action
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest req) {
        // no action
    }

    @Override
    public void onTaskError(ElongRequest req, NetFrameworkError e) {
        // Requests without a dialog get no error feedback here. With one, the loading dialog is
        // replaced by an error dialog, with this activity passed as its listener.
        if (req.isShowDialog()) {
            dismissAllDialog();
            HttpErrorDialog.ShowConfirmWithDail(this, req, "网络连接错误，请检查您的网络设置！", this);
        }
    }

    /**
     * 判断网络状态是否正确
     */
    public boolean checkNetworkResponse(Object obj, Object... param) {
        // obj must be the parsed JSONObject or null, and param[0], when present, an
        // OnNetworkErrorListener. Returns true only when jsonHelperError is false and IsError is
        // false.
        boolean isRight = false;
        JSONObject baseRes = (JSONObject) obj;
        OnNetworkErrorListener lis = null;
        if (param != null && param.length > 0) {
            lis = (OnNetworkErrorListener) param[0];
        }
        if (baseRes != null) {
            boolean jsonHelperError = baseRes.getBooleanValue("jsonHelperError");
            // When jsonHelperError is set, the IsError field is not examined at all.
            if (jsonHelperError) {
                dismissAllDialog();
                int code = baseRes.getIntValue("jsonHelperErrorCode");
                int resId = R.string.network_error;
                // Code 0 maps to network_error, 1 to server_error and 2 to unknown_error; any
                // other code, such as 7, keeps the default network_error.
                switch (code) {
                case 0:
                    resId = R.string.network_error;
                    break;
                case 1:
                    resId = R.string.server_error;
                    break;
                case 2:
                    resId = R.string.unknown_error;
                    break;
                }

                // With a listener, only the positive button calls onNetWorkError; any other button
                // calls nothing.
                if (lis != null) {
                    final OnNetworkErrorListener listener = lis;
                    DialogUtils.showInfo(this, resId, -1, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                listener.onNetWorkError();
                                break;
                            }
                        }
                    });
                } else {
                    DialogUtils.showInfo(this, resId, -1);
                }
                isRight = false;

            } else {
                // getBooleanValue reads a missing IsError as false, so a body without the field
                // counts as success.
                if (!baseRes.getBooleanValue("IsError")) {
                    isRight = true;
                }

                if (!isRight) {

                    // After the dialogs close, a session-timeout case either logs out or does
                    // nothing, a verify-code error opens the verify-code window, and only the
                    // remaining errors show ErrorMessage.
                    dismissAllDialog();

                    // 账号在其他登陆设备登陆
                    if (isLoginForSessionTimeout(baseRes)) {
                        // 退出登陆，跳转到登陆页面
                        loginForSessionTimeout();

                    }
                    else if (isNoLoginForSessionTimeout(baseRes)) {
                        // 不做处理
                    } else if (isNeedVerifyCode(baseRes)) {

                        showInputVerifyCodeWindow(baseRes);

                    } else {
                        // An empty ErrorMessage falls back to unknown_error.
                        String errMsg = "";
                        // 获得返回值
                        errMsg = baseRes.getString("ErrorMessage");
                        // 如果返回值为空
                        if (Utils.isEmptyString(errMsg)) {
                            // 提示未知错误
                            errMsg = getString(R.string.unknown_error);
                        }

                        if (lis != null) {
                            final OnNetworkErrorListener listener = lis;
                            DialogUtils.showInfo(this, errMsg, null, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        listener.onNetWorkError();
                                        break;
                                    }
                                }
                            });
                        } else {
                            DialogUtils.showInfo(this, errMsg, null);
                        }
                    }
                }
            }
        } else {
            // A null obj is reported as a network error; unlike the other failure branches, the
            // dialogs are not dismissed first.
            if (lis != null) {
                final OnNetworkErrorListener listener = lis;
                DialogUtils.showInfo(this, R.string.network_error, -1, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            listener.onNetWorkError();
                            break;
                        }
                    }
                });
            } else {
                DialogUtils.showInfo(this, R.string.network_error, -1);
            }

            isRight = false;
        }
        return isRight;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        // 把上一个waitingList里的requst重新retry一下
        for (ElongRequest request : waitingList) {
            // Each parked request is restarted and returned to runningList before super.onResume()
            // runs.
            request.retry();
            runningList.add(request);
        }
        // Cleared after the loop, because changing the list during the for-each would throw
        // ConcurrentModificationException.
        waitingList.clear();
        super.onResume();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        // onPause的时候，把runningList中需要暂停的request移到waitingList中
        Iterator<ElongRequest> iter = runningList.iterator();
        // Only requests with a non-zero queue level that are in process but not yet on the network
        // are cancelled and parked; level-0 and in-flight requests keep running. Removal goes
        // through the iterator to avoid ConcurrentModificationException.
        while (iter.hasNext()) {
            ElongRequest request = iter.next();
            int reqQuequeLev = request.getRequestOption().getQueneLev();
            if (reqQuequeLev != 0 && request.isProcess()
                    && !request.isInNetworkProcess()) {
                request.cancel();
                iter.remove();
                waitingList.add(request);
            }
        }
        super.onPause();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // onDestroy时把runningList中还在进行的request全部cancel
        for (ElongRequest request : runningList) {
            int reqQuequeLev = request.getRequestOption().getQueneLev();
            // Uses the same level-0 exemption as onPause, but with no isInNetworkProcess check, so
            // requests already on the network are cancelled too.
            if (reqQuequeLev != 0 && request.isProcess()) {
                request.cancel();
            }
        }
        // 把上一个waitingList里的全部cacel
        for (ElongRequest request : waitingList) {
            int reqQuequeLev = request.getRequestOption().getQueneLev();
            // Parked requests were cancelled once in onPause; here every one with a non-zero level
            // is cancelled again.
            if (reqQuequeLev != 0) {
                request.cancel();
            }
        }
        super.onDestroy();
    }

    protected boolean handleIsError(ElongRequest req, JSONObject json) {
        // A missing request or body counts as an error: onTaskError receives a code of -1 and true
        // is returned.
        if (req == null || json == null) {
            onTaskError(req, new NetFrameworkError("返回数据为空", -1));
            return true;
        }

        // Returns the IsError flag. When it is set, session timeout, verify code and the generic
        // handler are tried in that order, and only the first match runs.
        boolean mErrorState = json.getBooleanValue("IsError");
        if (mErrorState) {
            // 其他地方登陆，退出登陆，重新登陆
            if (isLoginForSessionTimeout(json)) {
                // 账号在其他登陆设备登陆
                loginForSessionTimeout();
            }
            // 需要验证码的错误信息
            else if (isNeedVerifyCode(json)) {
                // 错误，显示输入验证码的弹出框
                showInputVerifyCodeWindow(json);

            } else {
                handleServerIsError(json);
            }
        }
        return mErrorState;
    }

    /**
     * Unlike handleIsError, the error message dialog is still shown after the session-timeout or
     * verify-code branch has run.
     */
    protected void handleServerIsError(JSONObject json) {

        if (json == null) {
            return;
        }

        boolean isRight = false;

        // A missing IsError counts as success, so nothing is shown.
        if (!json.getBooleanValue("IsError")) {
            isRight = true;
        }

        if (!isRight) {
            // 异地登陆，退出登陆，重新登陆
            if (isLoginForSessionTimeout(json)) {
                // 账号在其他登陆设备登陆
                loginForSessionTimeout();
            }
            // 需要验证码的错误信息
            else if (isNeedVerifyCode(json)) {
                // 错误，显示输入验证码的弹出框
                showInputVerifyCodeWindow(json);

            }

            String errMsg = "";
            // 获得返回值
            errMsg = json.getString("ErrorMessage");
            // 如果返回值为空
            if (Utils.isEmptyString(errMsg)) {
                // 提示未知错误
                errMsg = getString(R.string.unknown_error);
            }
            DialogUtils.showInfo(this, errMsg);
        }
    }

}
