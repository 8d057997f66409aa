/*
 * Fragment base that issues network requests, tracks them across its lifecycle, drives shared
 * loading, timeout and error dialogs, and checks JSON results. requestHttp fills the request
 * option and executes it with this fragment as the callback, recording it in runningList; the
 * callbacks show the loading dialog when the request asks for it and close it on finish or error.
 * onPause parks eligible requests in waitingList, onResume retries them, and onDestroy cancels the
 * rest. parseResult turns a string response into a JSONObject, which checkNetworkResponse
 * classifies as success or answers with the matching error UI.
 */
package com.velralio.taoflight.base.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.IConfig;
import com.velralio.activity.others.LoginActivity;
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
import com.velralio.taoflight.entity.request.UserInfo;
import com.velralio.taoflight.interfaces.OnNetworkErrorListener;
import com.velralio.taoflight.utils.DialogUtils;
import com.velralio.taoflight.utils.PopupWindowUtils;
import com.velralio.taoflight.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseVolleyFragment extends Fragment implements IResponseCallback, IHttpErrorConfirmListener {
    //接口队列管理
    private List<ElongRequest> runningList = new ArrayList<ElongRequest>();
    /**
     * runningList holds requests issued or retried here; this list holds those cancelled in
     * onPause, which onResume retries and moves back, and which onDestroy cancels if their queue
     * level is non-zero.
     */
    private List<ElongRequest> waitingList = new ArrayList<ElongRequest>();
    //显示进度Dialog
    private HttpLoadingDialog loadingDialog;
    //弹出超时提示Dialog
    private HttpTimeoutDialog timeoutDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialogs are built here with getActivity as context, so showLoading, dismissAllDialog and
        // bindDialogRequest rely on onCreate having run.
        initDialog();
    }


    /**
     * 初始化进度Dialog 和  超时Dialog
     */
    private void initDialog() {
        loadingDialog = new HttpLoadingDialog(getActivity());
        timeoutDialog = new HttpTimeoutDialog(getActivity());
    }

    public void bindDialogRequest(ElongRequest request) {
        // Both dialogs share one request, so the loading close button and the timeout cancel act
        // on the latest request bound here; this fragment becomes the timeout listener so its
        // continue reshows loading.
        loadingDialog.bindRequest(request);
        timeoutDialog.bindRequest(request);
        timeoutDialog.bindHttpErrorConfirmListener(this);
    }

    public void showLoading() {
        // Does nothing while loading is already visible; otherwise the timeout dialog is closed
        // first so only the loading dialog is on screen.
        if (!loadingDialog.isShowing()) {
            dismissAllDialog();
            loadingDialog.show();
        }
    }

    public void dismissAllDialog() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (timeoutDialog.isShowing())
            timeoutDialog.dismiss();
    }

    /**
     * 由HttpErrorDialog选择确定
     */
    @Override
    public void onHttpErrorConfirm(ElongRequest request) {

    }

    /**
     * 由HttpTimeoutDialog选择继续
     */
    @Override
    public void onHttpContinue(ElongRequest request) {
        // Continue on the timeout dialog brings the loading dialog back; the request itself is not
        // restarted here.
        showLoading();
    }

    /**
     * 请求一个http请求，responseClass为响应类，为空时使用BaseResponse
     */
    public ElongRequest requestHttp(BaseFlightRequest option, IHusky husky,
                                    Class<? extends IResponse<?>> responseClass) {
        return requestHttp(option, husky, responseClass, false);
    }

    /**
     * 请求一个http请求，responseClass为响应类，为空时使用BaseResponse
     * showDialog为true时请求过程中显示进度Dialog
     */
    public ElongRequest requestHttp(BaseFlightRequest option, IHusky husky,
                                    Class<? extends IResponse<?>> responseClass, boolean showDialog) {
        // 组织user info
        if (User.getInstance().isLogin()) {
            // User details are attached only when logged in; otherwise option.userInfo keeps
            // whatever it already held.
            UserInfo userInfo = new UserInfo();
            userInfo.cardNo = String.valueOf(User.getInstance().getCardNo());
            userInfo.level = User.getInstance().getNewMemelevel();
            userInfo.phoneNo = User.getInstance().getPhoneNo();
            userInfo.mail = User.getInstance().getEmail();
            userInfo.phoneModel = Build.MODEL;
            userInfo.phoneBrand = Build.BRAND;
            option.userInfo = userInfo;
        }
        if (responseClass != null) {
            option.setBeanClass(responseClass);
        } else {
            option.setBeanClass(BaseResponse.class);
        }
        option.setHusky(husky);
        ElongRequest elongrequest = null;
        try {
            // If process or executeRequest throws, the exception is printed and null is returned
            // with nothing tracked; a throw during debug logging still returns the request,
            // already in runningList.
            elongrequest = RequestExecutor.executeRequest(option.process(), this);
            // onTaskReady, onTaskPost and onTaskError read this flag to decide whether to show or
            // close the dialogs.
            elongrequest.setShowDialog(showDialog);
            runningList.add(elongrequest);

            if (IConfig.getDebugOn()) {
                Log.e("elong request:head", option.getHttpHeader().toString());
                Log.e("elong request:api", husky.toString());
                Log.e("elong request:data", JSON.toJSONString(option));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return elongrequest;

    }

    @Override
    public void onTaskReady(ElongRequest request) {
        // Only requests flagged for a dialog rebind both dialogs to themselves and show loading.
        if (request.isShowDialog()) {
            bindDialogRequest(request);
            showLoading();
        }
    }

    @Override
    public void onTaskDoing(ElongRequest request) {
    }

    /**
     * 解析请求结果
     *
     * @param response
     * @return
     */
    protected JSONObject parseResult(IResponse<?> response) {
        JSONObject result;
        if (response == null) {
            return null;
        }

        try {
            // Expects a StringResponse whose content is a JSON object; content that fastjson
            // rejects with JSONException yields null, as does a null response.
            result = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        if (result == null) {
            return null;
        }
        return result;
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        // With a null request or response nothing happens, not even closing the dialogs.
        if (request == null || response == null)
            return;
        if (request.isShowDialog()) {
            dismissAllDialog();
        }
        if (IConfig.getDebugOn()) {
            Log.e("elong network", request.getRequestOption().getHusky().toString());
            Log.e("elong network", request.getRequestOption().build());
            Log.e("elong network", JSON.toJSONString(response));
        }

    }

    @Override
    public void onTaskCancel(ElongRequest request) {

    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {

    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError ex) {
        if (request.isShowDialog()) {
            dismissAllDialog();
            // Closes any dialog first; the error dialog's confirm calls back onHttpErrorConfirm on
            // this fragment, and its phone button dials the fallback number because none is
            // passed.
            HttpErrorDialog.ShowConfirmWithDail(getActivity(), request, "网络连接错误，请检查您的网络设置！", this);
        }

    }

    @Override
    public void onResume() {
        // Each waiting request is retried and moved back to runningList; the list is emptied after
        // the loop rather than during it.
        for (ElongRequest request : waitingList) {
            request.retry();
            runningList.add(request);
        }
        waitingList.clear();
        super.onResume();
    }

    @Override
    public void onPause() {
        // An explicit iterator lets requests be removed while walking the list. Only requests with
        // a non-zero queue level that are in process but not yet in the network stage are
        // cancelled and parked; level-zero requests are left untouched.
        Iterator<ElongRequest> iterator = runningList.iterator();
        while (iterator.hasNext()) {
            ElongRequest request = iterator.next();
            if (request.getRequestOption().getQueneLev() != 0 && request.isProcess()
                    && !request.isInNetworkProcess()) {
                request.cancel();
                iterator.remove();
                waitingList.add(request);
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Running requests are cancelled only with a non-zero queue level while in process,
        // waiting ones with any non-zero level; level-zero requests are not cancelled here.
        for (ElongRequest request : runningList) {
            if (request.getRequestOption().getQueneLev() != 0 && request.isProcess()) {
                request.cancel();
            }
        }
        for (ElongRequest request : waitingList) {
            if (request.getRequestOption().getQueneLev() != 0) {
                request.cancel();
            }
        }
        super.onDestroy();
    }

    /*
     * 检查接口返回结果，成功返回true，失败时弹出错误提示并返回false
     * 没有IsError字段时按成功处理
     */

    public boolean checkNetworkResponse(Object obj, Object... args) {
        // obj is cast to JSONObject, so callers pass a parsed result or null; args[0], when given,
        // must be an OnNetworkErrorListener, called only when the user presses the error dialog's
        // positive button.
        JSONObject response = (JSONObject) obj;
        OnNetworkErrorListener errorListener = null;
        if (args != null && args.length > 0) {
            errorListener = (OnNetworkErrorListener) args[0];
        }
        boolean boo = false;
        if (response != null) {
            // 处理jsonHelper返回的错误
            boolean isJsonHelperError = response.getBooleanValue("jsonHelperError");
            if (isJsonHelperError) {
                // 取出jsonHelper产生的错误code
                int errorCode = response.getIntValue("jsonHelperErrorCode");
                // Codes 0, 1 and 2 pick the network, server and unknown error texts; any other
                // code keeps the network error text, e.g. code 5 shows network_error.
                int errorMessage = R.string.network_error;
                switch (errorCode) {
                    case 0:
                        errorMessage = R.string.network_error;
                        break;
                    case 1:
                        errorMessage = R.string.server_error;
                        break;
                    case 2:
                        errorMessage = R.string.unknown_error;
                        break;
                }

                if (errorListener != null) {
                    final OnNetworkErrorListener listener = errorListener;
                    DialogUtils.showInfo(getActivity(), errorMessage, -1, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                listener.onNetWorkError();
                            }
                        }
                    });
                } else {
                    DialogUtils.showInfo(getActivity(), errorMessage, -1);
                }

                boo = false;
            } else {
                if (!response.getBooleanValue("IsError")) {
                    boo = true;
                }
                // On error the checks run in order: first session timeout, later session timeout,
                // verification code, then a plain message; every path returns false.
                if (!boo) {

                    // The first session_1001 code logs out and opens login; afterwards the same
                    // code or the fixed expiry message returns false silently, since the flag is
                    // not set back in this class.
                    if (isLoginForSessionTimeout(response)) {
                        loginForSessionTimeout();
                        boo = false;
                    } else if (isNoLoginForSessionTimeout(response)) {
                        boo = false;
                    } else if (isNeedVerifyCode(response)) {
                        showInputVerifyCodeWindow(response);
                        boo = false;
                    } else {
                        // Falls back to the unknown_error text when ErrorMessage is empty.
                        String errorMessage = response.getString("ErrorMessage");
                        if (Utils.isEmptyString(errorMessage)) {
                            errorMessage = getString(R.string.unknown_error);
                        }
                        if (errorListener != null) {
                            final OnNetworkErrorListener listener = errorListener;
                            DialogUtils.showInfo(getActivity(), errorMessage, null, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        listener.onNetWorkError();
                                    }
                                }
                            });
                        } else {
                            DialogUtils.showInfo(getActivity(), errorMessage, null);
                        }
                    }

                }
            }
        } else {

            // A null response is treated as a network failure, with the same optional listener on
            // the positive button.
            if (errorListener != null) {
                final OnNetworkErrorListener listener = errorListener;
                DialogUtils.showInfo(getActivity(), R.string.network_error, -1, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            listener.onNetWorkError();
                        }
                    }
                });
            } else {
                DialogUtils.showInfo(getActivity(), R.string.network_error, -1);
            }
            boo = false;
        }
        return boo;
    }

    /**
     * Cleared by loginForSessionTimeout and not set back in this class; it splits session timeouts
     * into the first, which opens login, and later ones, which fail silently.
     */
    private boolean isSessionTimeoutFirstTime = true;
    public static final String ERROR_CODE_SESSION_TIMEOUT = "session_1001";
    public static final String ERROR_CODE_NEED_VERIFYCODE = "turtle_1000";
    /**
     * Request code for the login screen started by loginForSessionTimeout.
     */
    public static final int ACTIVITY_REFRESH_SESSION = 1000;

    /**
     * 用户登陆过期登陆逻辑
     */
    protected void loginForSessionTimeout() {
        // Cleared before leaving, so responses arriving while login is open go through
        // isNoLoginForSessionTimeout instead of opening login again.
        isSessionTimeoutFirstTime = false;
        User.getInstance().logout();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("redirect", false);
        startActivityForResult(intent, ACTIVITY_REFRESH_SESSION);
    }

    protected boolean isLoginForSessionTimeout(JSONObject response) {
        return response != null && ERROR_CODE_SESSION_TIMEOUT.equals(response.getString("ErrorCode"))
                && isSessionTimeoutFirstTime;
    }

    protected boolean isNoLoginForSessionTimeout(JSONObject response) {
        // Matches either the timeout code or the fixed expiry message, but only after the first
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
            // The checkUrl field from the response is handed to the verification popup along with
            // its input layout.
            String url = response.getString("checkUrl");
            PopupWindowUtils.popupNeedVerifyCodeDialog(getActivity(), R.layout.verify_code_input_dialog, url);
        }
    }

}
