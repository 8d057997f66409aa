/*
 * Runs one JSON request per AsyncTask. doInBackground reads a url, an action, a JSONObject of
 * parameters and an optional compress flag. It stamps a fresh trace id into the parameters'
 * Header, picks a request helper from boolean flags inside the parameters, and reports the timing
 * to the monitor server. The static execTask overloads build the task, optionally wire loading and
 * timeout dialogs supplied by the listener, and start it. onPreExecute shows the loading dialog
 * and arms a 15-second timer on a Handler whose callback is this task; handleMessage swaps in the
 * timeout prompt, and onPostExecute and onCancelled drop the pending timer message.
 */
package com.dp.android.elong;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.entity.NetLogReport;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.infrastructure.concurrent.BaseAsyncTaskListener;
import com.velralio.infrastructure.concurrent.ICustomDialog;
import com.velralio.utils.Debug;
import com.velralio.utils.JSONHelper;
import com.velralio.utils.NetUtils;

import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Implements Handler.Callback so that the Handler made in scheduleTimeout delivers MESSAGE_TIMEOUT
 * to handleMessage below.
 */
public class JSONAsyncTask<Params, Progress, Result> extends BaseAsyncTask implements Handler.Callback
{
    public static final String TAG = "JSONAsyncTask";

    public static final String GET_PREFIX = "?req=%1$s&randomId=%2$s";

    /**
     * Format of the legacy form body: the action, the compress flag and the trace id fill the
     * three slots, and the URL-encoded JSON is appended after the trailing req=.
     */
    public static final String POST_PREFIX = "action=%1$s&compress=%2$b&randomId=%3$s&version=1.2&req=";

    /*
     * 隐藏对话框
     */
    public static final int DIALOGFLAG_HIDE = 1;

    /*
     * 当操作完成后不自动关闭对话框
     */
    public static final int DIALOGFLAG_DISABLE_AUTOCLOSE = 2;

    /*
     * 当点击取消按钮后不自动取消任务；
     */
    public static final int DIALOGFLAG_DISABLE_AUTOCANCELTASK = 4;

    /**
     * Carried in msg.what by the timeout Handler. The dialog flags above are separate bits (1, 2,
     * 4) to be OR-ed, e.g. 6 keeps the loading dialog open after completion and leaves the task
     * running when cancel is pressed.
     */
    public static final int MESSAGE_TIMEOUT = 0;
    /**
     * Created lazily by scheduleTimeout on the thread that first calls it, normally the UI thread
     * via onPreExecute, and bound to that thread's Looper.
     */
    private Handler m_handler;

    private String action;
    private String url;
    /**
     * A random UUID made on each doInBackground run and sent in the request Header, in the legacy
     * randomId field and in every monitor report, so the logs of one request can be matched.
     */
    private String traceID;

    /**
     * 请求参数
     */
    private JSONObject params;

    public JSONAsyncTask(int asyncType, int taskId)
    {
        super(asyncType, taskId);
    }

    public JSONAsyncTask(int taskId)
    {
        super(0, taskId);
    }

    public JSONAsyncTask(int taskId, BaseAsyncTaskListener listener)
    {
        super(0, taskId);
        setListener(listener);
    }

    /**
     * Set only by the execTask overload that wires dialogs; every other overload leaves it at 0.
     */
    private int m_dialogFlags;

    /**
     * Both come from the listener and are set only when a listener is given and the HIDE bit is
     * clear; otherwise they stay null and the dialog steps below are skipped.
     */
    private ICustomDialog loadingDialog;
    private ICustomDialog timeoutDialog;

    @Override
    protected Object doInBackground(Object... params)
    {
    	Debug.u(TAG, "JSONAsyncTask.doInBackground start");
        JSONObject result = null;
        this.params = null;
	    boolean compress = true;

        // The arguments may start with an Executor, which shifts url, action, parameters and
        // compress one slot to the right; the execTask overloads pass url first. A missing
        // parameters slot leaves this.params null, and a missing compress slot means true.
        if (params[0] instanceof Executor)
        {
            url = (String) params[1];
            action = (String) params[2];
            this.params = params.length > 3 ? (JSONObject) params[3] : null;
            compress = params.length > 4 ? (Boolean) params[4] : true;
        }
        else
        {
            url = (String) params[0];
            action = (String) params[1];
            this.params = params.length > 2 ? (JSONObject) params[2] : null;
            compress = params.length > 3 ? (Boolean) params[3] : true;
        }

        // Without parameters nothing is sent: the caller gets an IsError object at once, and no
        // trace id or monitor report is made.
        if (this.params == null)
        {
            result = new JSONObject();
            result.put("IsError", true);
            result.put("ErrorMessage", "未知错误");
            return result;
        }

        // A new trace id is made on each run and must exist before the request, because the
        // Header, the legacy body and both monitor calls read it.
        traceID = UUID.randomUUID().toString();
        // 将标识符包含到请求参数中
        addTraceID2RequestHeader(this.params, traceID);

        // The request flags travel inside the parameter object itself; getBooleanValue gives false
        // for a missing key, so an object without isNewJavaApi takes the legacy POST path below.
        boolean isGetRequest = this.params.getBooleanValue("isGetRequest");
        boolean isPutRequest = this.params.getBooleanValue("isPutRequest");
        boolean isDeleteRequest = this.params.getBooleanValue("isDeleteRequest");
        boolean useNewJavaAPI = this.params.getBooleanValue("isNewJavaApi");
        boolean userPackingAPI = this.params.getBooleanValue("isNewJavaApiPacking");
        Debug.u(TAG, "URL--->" + url + ",action:" + action);

        if(this.params!=null){
            Debug.u(TAG, "JSONAsyncTaskPostData--->" + this.params.toString());
        }else{
            Debug.u(TAG, "JSONAsyncTaskPostData---> params is null!" );
        }
        try
        {
        	long begin_time = System.currentTimeMillis();
            // In the new-API branch the first true flag wins, in this order: GET, PUT, DELETE,
            // packing list, a non-empty newApiDeleteReqParam (V3 post), then the V2 post; action
            // is appended to url. For example, isGetRequest and isPutRequest both true send a GET.
            if (useNewJavaAPI)
            {
                if (isGetRequest)
                {
                    result = JSONHelper.JSONGetV2(url + action, this.params);
                }
                else if (isPutRequest)
                {
                    result = JSONHelper.JSONPutV2(url + action, this.params);
                }
                else if (isDeleteRequest)
                {
                    result = JSONHelper.JSONDelete(url + action, this.params);
                }
                else if (userPackingAPI)
                {
                    result = JSONHelper.JSONPostV2ForPackingList(url + action, this.params,
                            NetUtils.isWap());
                }
                else if (!Utils.isEmptyString(this.params.getJSONObject("newApiDeleteReqParam")))
                {
                    result = JSONHelper.JSONPostV3(url + action, this.params, NetUtils.isWap());
                }
                else
                {
                    result = JSONHelper.JSONPostV2(url + action, this.params, NetUtils.isWap());
                }
            }
            else
            {
                //在拼接URL后需要对拼接后的字符串进行转义处理
                String data = String.format(POST_PREFIX, action,
                                compress,
                                traceID);
                // The JSON is URL-encoded after req=, giving a body like
                // action=X&compress=true&randomId=<uuid>&version=1.2&req=%7B...; unlike the new
                // API, the url here is not joined with action.
                data += URLEncoder.encode(this.params.toString());
                data = JSONHelper.validateString(data);
                Debug.u(TAG, "JSONAsyncTask.doInBackground downloading start");
                result = JSONHelper.JSONPost(url, data, compress, NetUtils.isWap());
                Debug.u(TAG, "JSONAsyncTask.doInBackground downloading end");
            }
            long end_time = System.currentTimeMillis();
            // Elapsed wall-clock milliseconds around whichever helper ran, excluding the setup
            // above.
            long différente_time = end_time-begin_time; 
          
            // With debug on, each response is also written to the local network log file together
            // with its url, action and duration.
            if(IConfig.getDebugOn()){
	            NetLogReport mNetLogRepot = new NetLogReport();
	            mNetLogRepot.setUrl(url);
	            mNetLogRepot.setAction(action);
	            mNetLogRepot.setTimeDifference(différente_time);
	            mNetLogRepot.setResult(result.toString());
	            Utils.fileWriter(NetLogReport.NET_LOG_REPORT, mNetLogRepot.getNetLogReport());
            }
            // Reported with status 200 whenever the helper returned without throwing;
            // checkServerErrorMessage then gets the result to inspect for a server-side error.
            LogWriter.sendLog2MonitorServer(traceID, url + "?action=" + action, "", begin_time, différente_time, 200, 0);
            LogWriter.checkServerErrorMessage(traceID, url + "?action=" + action, result, begin_time, différente_time);
            Debug.u(TAG, "JSONAsyncTask.doInBackground end");
        }
        catch (Exception ex)
        {
            // A failure in the request or in the reporting above lands here and becomes an IsError
            // object, so the listener gets an error result rather than an exception.
            LogWriter.logException(TAG, "xmlrpc error", ex);
            result = new JSONObject();
            result.put("IsError", true);
            result.put("ErrorMessage", "未知的网络错误");
        }

        return result;
    }

    /**
     * 将唯一标识符添加到请求参数中
     * 
     * @param traceID
     */
    private void addTraceID2RequestHeader(JSONObject param, String traceID)
    {
        // Writes only into an existing, non-empty Header object; parameters without one are sent
        // without a TraceId field.
        if (param != null && !param.isEmpty())
        {
            JSONObject header = param.getJSONObject("Header");
            if (header != null && !header.isEmpty())
            {
                header.put("TraceId", traceID);
            }
        }
    }

    /**
     * No dialogs here, only the progress view is attached; with three arguments, compress stays at
     * its default of true.
     */
    public static final JSONAsyncTask execTask(int taskId,
            String url,
            String action,
            Object params,
            View progressView,
            BaseAsyncTaskListener listener)
    {
        JSONAsyncTask task = new JSONAsyncTask(taskId, listener);
        task.setProgressView(progressView);
		// 任务调度问题
        if (Build.VERSION.SDK_INT >= 11)
        {
            // From API 11 on, each call creates its own cached thread pool, so the task does not
            // wait behind others on AsyncTask's default executor; older versions use execute.
            task.executeOnExecutor(Executors.newCachedThreadPool(), url, action, params);
        }
        else
        {
            task.execute(url, action, params);
        }
        return task;
    }

    public static final JSONAsyncTask execTask(int taskId,
            String url,
            String action,
            Object params,
            View progressView,
            BaseAsyncTaskListener listener,
            View... blockViews)
    {
        JSONAsyncTask task = new JSONAsyncTask(taskId, listener);
        task.setProgressView(progressView);
        // One view goes through setBlockView and several through addBlockView one by one; a null
        // or empty array attaches none.
        if (blockViews != null)
        {
            if (blockViews.length == 1)
            {
                task.setBlockView(blockViews[0]);
            }
            else
            {
                int length = blockViews.length;
                for (int i = 0; i < length; i++)
                {
                    task.addBlockView(blockViews[i]);
                }
            }
        }
		// 任务调度问题
        if (Build.VERSION.SDK_INT >= 11)
        {
            task.executeOnExecutor(Executors.newCachedThreadPool(), url, action, params);
        }
        else
        {
            task.execute(url, action, params);
        }
        return task;
    }

    public void hideDialog()
    {
        // Dismisses only what is showing; both fields may be null when dialogs were never wired.
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        if (timeoutDialog != null && timeoutDialog.isShowing())
        {
            timeoutDialog.dismiss();
        }
    }

    /**
     * 客户端发起请求，15秒钟弹出询问对话框
     */
    private void scheduleTimeout()
    {
        if (m_handler == null)
        {
            // new Handler(this) uses the calling thread's Looper and routes its messages to
            // handleMessage.
            m_handler = new Handler(this);
        }
        // Each call queues one more delayed message. The continue button calls this again, so the
        // prompt can come back every 15 seconds until the task ends and the message is removed.
        m_handler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT, 15 * 1000);
    }

    public static final JSONAsyncTask
            execTask(Context contex,
                    int taskId,
                    String url,
                    String action,
                    Object params,
                    BaseAsyncTaskListener listener,
                    int loadingResId,
                    int flags)
    {
        // Same as the nine-argument form, with compress set to true.
        return execTask(contex, taskId, url, action, params, listener, loadingResId, flags, true);
    }

    public static final JSONAsyncTask execTask(Context contex,
            int taskId,
            String url,
            String action,
            Object params,
            BaseAsyncTaskListener listener,
            int loadingText,
            int flags,
            boolean compress)
    {
        JSONAsyncTask task = new JSONAsyncTask(taskId, listener);
        // 隐藏进度对话框
        if (listener != null && (flags & DIALOGFLAG_HIDE) == 0)
        {
            task.m_dialogFlags = flags;
            task.loadingDialog = listener.getLoadingDialog();
            task.timeoutDialog = listener.getTimeoutDialog();

            // Every cancel route here (close button, the timeout dialog's negative button,
            // cancelling the loading dialog) follows one rule. Unless DISABLE_AUTOCANCELTASK is
            // set, it cancels the task with interruption and detaches the listener. It then still
            // tells the captured listener about the cancel.
            task.loadingDialog.setCloseButton(new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface arg0, int arg1)
                {
                    if ((task.m_dialogFlags & DIALOGFLAG_DISABLE_AUTOCANCELTASK) == 0)
                    {
                        task.cancel(true);
                        task.setListener(null);
                    }
                    listener.onTaskCancelled(task);
                }
            });
            // Continue reshows the loading dialog and restarts the 15-second timer, so the wait
            // starts over.
            task.timeoutDialog.setPositiveButton(R.string.continue_, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface arg0, int arg1)
                {
                    if (task.loadingDialog != null)
                    {
                        task.loadingDialog.show();
                        task.scheduleTimeout();
                    }
                }
            });

            task.timeoutDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface arg0, int arg1)
                {
                    if ((task.m_dialogFlags & DIALOGFLAG_DISABLE_AUTOCANCELTASK) == 0)
                    {
                        task.cancel(true);
                        task.setListener(null);
                    }
                    if (listener != null) {
                        listener.onTaskCancelled(task);
                    }
                }
            });
            // getDialog() exposes the underlying Android dialog, so cancelling the dialog itself
            // follows the same cancel rule.
            task.loadingDialog.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    if ((task.m_dialogFlags & DIALOGFLAG_DISABLE_AUTOCANCELTASK) == 0)
                    {
                        task.cancel(true);
                        task.setListener(null);
                    }
                    listener.onTaskCancelled(task);
                }
            });
        }
        // 任务调度问题
        if (Build.VERSION.SDK_INT >= 11)
        {
            // compress travels as the fourth argument, where doInBackground reads it when no
            // Executor leads.
            task.executeOnExecutor(Executors.newCachedThreadPool(), url, action, params, compress);
        }
        else
        {
            task.execute(url, action, params, compress);
        }
        return task;
    }

    @Override
    public void onPreExecute()
    {
        // Compares the whole flag value with HIDE rather than testing the bit; loadingDialog is
        // null whenever the HIDE bit was set, so that null check decides the case in practice.
        if (m_dialogFlags != DIALOGFLAG_HIDE && loadingDialog != null)
        {
            loadingDialog.show();
            // The timer is armed only together with the loading dialog, so tasks without dialogs
            // never get a timeout prompt.
            scheduleTimeout();
        }

        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Object result)
    {
        // The loading dialog stays open when DISABLE_AUTOCLOSE is set; the timeout prompt is always
        // closed, and any pending timeout is dropped before the result is passed on.
        if ((m_dialogFlags & DIALOGFLAG_DISABLE_AUTOCLOSE) == 0)
        {
            hideDialog();
        }
        else if (timeoutDialog != null && timeoutDialog.isShowing())
        {
            timeoutDialog.dismiss();
        }

        if (m_handler != null)
        {
            m_handler.removeMessages(MESSAGE_TIMEOUT);
        }

        super.onPostExecute(result);
    }

    @Override
    public void onCancelled()
    {
        if (m_handler != null)
        {
            // A cancelled task gets no onPostExecute, so the pending timeout is removed here
            // instead.
            m_handler.removeMessages(MESSAGE_TIMEOUT);
        }
        super.onCancelled();
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Only MESSAGE_TIMEOUT is handled; returning false lets the Handler run its own
        // handleMessage as well, which is empty for a plain Handler.
        switch (msg.what)
        {
            case MESSAGE_TIMEOUT:
                try
                {
                    // The timeout prompt replaces the loading dialog and the timeout is reported.
                    // Errors from showing dialogs are logged and swallowed so they do not reach
                    // the UI thread's loop.
                    if (timeoutDialog != null)
                    {
                        if (loadingDialog != null && loadingDialog.isShowing())
                        {
                            loadingDialog.dismiss();
                        }
                        timeoutDialog.show();
                        sendTimeoutLog2MonitorServer();
                    }
                }
                catch (Exception ex)
                {
                    LogWriter.logException(TAG, "", ex);
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 请求15秒钟后仍未返回则认为网络超时，
     * 此时将url和当前时间作为sendLog2MonitorServer的参数发给报错接口
     */
    private void sendTimeoutLog2MonitorServer()
    {
        // url is set by doInBackground, so if the timer fires first nothing is reported. The
        // report uses the current time as its start, 15000 ms as its cost, and final arguments
        // that differ from the success report.
        if (!TextUtils.isEmpty(url))
        {
            LogWriter.sendLog2MonitorServer(traceID,
                    url + "?action=" + action,
                    "Http request timeout,costs 15s or longer",
                    System.currentTimeMillis(),
                    15 * 1000,
                    0,
                    1);
        }
    }
}
