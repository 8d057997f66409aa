/*
 * Sends a request through the network framework and reports a LogsReq upload's log id through
 * onTaskPostListener. requestHttp prepares the RequestOption (bean class, husky and the shared
 * upload URL) and hands option.process() to RequestExecutor. It then turns the framework's
 * callbacks into listener calls: the id on success, null otherwise. The returned ElongRequest is
 * the framework's handle for the request in flight.
 */
package com.velralio.android.tracelessdot.utils;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.AppConstants;
import com.velralio.android.tracelessdot.net.IMvtHusky;
import com.velralio.android.tracelessdot.net.LogsReq;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

public class UpLoaderService {
    /**
     * Sends option with the given husky. The listener gets the log id when the reply parses as
     * JSON with IsError false, and a null id for any other reply, an error or a timeout. Cancels
     * call nothing.
     */
    public static ElongRequest requestHttp(final RequestOption option,
                                           IHusky husky, Class<? extends IResponse<?>> clazz,
                                           final onTaskPostListener listener) {
        // A null clazz falls back to BaseResponse, so a bean class is set either way before the
        // request runs.
        if (clazz != null) {
            option.setBeanClass(clazz);
        } else {
            option.setBeanClass(BaseResponse.class);
        }
        // This sets the URL on the shared uploadMvtLog constant on every call, whatever husky is
        // passed in, so every later use of that constant sees it.
        IMvtHusky.uploadMvtLog.setUrl(AppConstants.SAVIOR_UPLOAD_URL);
        option.setHusky(husky);
        ElongRequest request = RequestExecutor.executeRequest(
                option.process(), new IResponseCallback() {

                    @Override
                    public void onTaskTimeoutMessage(ElongRequest arg0) {
                        if (listener != null) {
                            listener.onTaskPost(null);
                        }
                    }

                    @Override
                    public void onTaskReady(ElongRequest arg0) {
                    }

                    @Override
                    public void onTaskPost(ElongRequest tasker,
                                           IResponse<?> result) {
                        // Any exception here, such as a null result, an unparseable reply or a
                        // failed cast, is swallowed, and the listener gets a null id.
                        try {
                            // fastjson's getBooleanValue reads a missing IsError as false, so a
                            // JSON reply without that key also counts as success.
                            if (!JSON.parseObject(
                                    result.toString()).getBooleanValue(
                                    "IsError")) {
                                // The husky is read back from the request that finished; a null
                                // husky makes the switch throw, which the catch turns into a null
                                // id.
                                IMvtHusky husky = (IMvtHusky) tasker
                                        .getRequestOption().getHusky();
                                switch (husky) {
                                    case uploadMvtLog:
                                        // The option must be a LogsReq when the husky is
                                        // uploadMvtLog, or the cast fails and the listener gets
                                        // null. Any other husky value falls out of the switch to
                                        // the null report below.
                                        LogsReq logs = (LogsReq) option;
                                        if (listener != null) {
                                            listener.onTaskPost(logs.logId);
                                        }
                                        // Returning here keeps the listener from also getting the
                                        // null report after the try block.
                                        return;
                                }
                            }
                        } catch (Exception e) {
                        }
                        if (listener != null) {
                            listener.onTaskPost(null);
                        }
                    }

                    @Override
                    public void onTaskError(ElongRequest arg0,
                                            NetFrameworkError arg1) {
                        if (listener != null) {
                            listener.onTaskPost(null);
                        }
                    }

                    @Override
                    public void onTaskDoing(ElongRequest arg0) {
                    }

                    @Override
                    public void onTaskCancel(ElongRequest arg0) {
                    }
                });
        return request;
    }

    /**
     * Callback for requestHttp; logId is null whenever the upload is not confirmed.
     */
    public interface onTaskPostListener {
        public void onTaskPost(String logId);
    }
}
