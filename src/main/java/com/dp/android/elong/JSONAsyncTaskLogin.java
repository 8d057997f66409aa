/*
 * Runs a legacy form-encoded JSON POST as an AsyncTask, with optional loading and timeout dialogs
 * shared through static builders in AsyncTaskDialogManager rather than owned by the task. execTask
 * builds those builders, or reuses them for the same Context, attaches continue and cancel
 * handlers bound to the new task, and starts it. onPreExecute shows the shared loading dialog and
 * arms a 15-second timer, handleMessage swaps in the timeout prompt, and onPostExecute or
 * onCancelled tear the dialogs down. No trace id or monitor report is made here.
 */
package com.dp.android.elong;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.infrastructure.concurrent.BaseAsyncTaskListener;
import com.velralio.utils.JSONHelper;
import com.velralio.utils.NetUtils;

import java.net.URLEncoder;

/**
 * Its own Handler.Callback receives the timeout message queued by scheduleTimeout.
 */
public class JSONAsyncTaskLogin<Params, Progress, Result> extends BaseAsyncTask implements Handler.Callback
{
    public static final String TAG = "JSONAsyncTask";

    /**
     * Unlike the prefix of the main task, this one has no randomId or version; only action and
     * compress come before req=.
     */
    public static final String POST_PREFIX = "action=%1$s&compress=%2$b&req=";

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

    public static final int MESSAGE_TIMEOUT = 0;
    private Handler m_handler;

    public JSONAsyncTaskLogin(int asyncType, int taskId)
    {
        super(asyncType, taskId);
    }

    public JSONAsyncTaskLogin(int taskId)
    {
        super(0, taskId);
    }

    public JSONAsyncTaskLogin(int taskId, BaseAsyncTaskListener listener)
    {
        super(0, taskId);
        setListener(listener);
    }

    /**
     * Set only by the Context overload, even when HIDE is set; the other overloads leave it at 0.
     */
    private int m_dialogFlags;

    @Override
    protected Object doInBackground(Object... params)
    {
        String url = null;
        String action = null;
        // Each argument is read only if present, by position: url, action, parameters, then
        // compress (default true). There is no Executor shift here.
        if (params != null && params.length > 0)
        {
            url = (String) params[0];
        }
        if (params != null && params.length > 1)
        {
            action = (String) params[1];
        }

        JSONObject jsonParams = null;
        boolean compress = true;

        if (params != null && params.length > 2)
        {
            jsonParams = (JSONObject) params[2];
        }

        if (params != null && params.length > 3)
        {
            compress = (Boolean) params[3];
        }

        JSONObject result = null;
        try
        {
            String data = String.format(POST_PREFIX, action, compress);
            // A missing parameter object makes toString throw. That, like any request failure, is
            // caught and logged, and the task then returns null rather than an error object.
            data += URLEncoder.encode(jsonParams.toString());
            data = JSONHelper.validateString(data);

            result = JSONHelper.JSONPost(url, data, compress, NetUtils.isWap());
        }
        catch (Exception ex)
        {
            LogWriter.logException(TAG, "xmlrpc error", ex);
        }

        return result;
    }

    /**
     * Plain execute, so from API 11 on the task runs on AsyncTask's default executor, unlike the
     * main task, which makes its own pool.
     */
    public static final JSONAsyncTaskLogin execTask(int taskId,
            String url,
            String action,
            Object params,
            View progressView,
            BaseAsyncTaskListener listener)
    {
        JSONAsyncTaskLogin task = new JSONAsyncTaskLogin(taskId, listener);
        task.setProgressView(progressView);
        task.execute(url, action, params);
        return task;
    }

    public static final JSONAsyncTaskLogin execTask(int taskId,
            String url,
            String action,
            Object params,
            View progressView,
            BaseAsyncTaskListener listener,
            View... blockViews)
    {
        JSONAsyncTaskLogin task = new JSONAsyncTaskLogin(taskId, listener);
        task.setProgressView(progressView);
        // A single view becomes the block view, several are added one by one, and a null or empty
        // array attaches none.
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
        task.execute(url, action, params);
        return task;
    }

    /**
     * Static: it clears the shared dialogs for every task using them, not for one task only.
     */
    public static final void hideDialog()
    {
        AsyncTaskDialogManager.clear();
    }

    /**
     * 客户端发起请求，15秒钟弹出询问对话框
     */
    private void scheduleTimeout()
    {
        if (m_handler == null)
        {
            // Bound to the calling thread's Looper, normally the UI thread via onPreExecute.
            m_handler = new Handler(this);
        }
        // Each call queues one more timeout message 15 seconds out; continue on the timeout dialog
        // calls this again.
        m_handler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT, 15 * 1000);
    }

    public static final JSONAsyncTaskLogin
            execTask(Context contex,
                    int taskId,
                    String url,
                    String action,
                    Object params,
                    BaseAsyncTaskListener listener,
                    int loadingResId,
                    int flags)
    {
        return execTask(contex, taskId, url, action, params, listener, loadingResId, flags, true);
    }

    public static final JSONAsyncTaskLogin execTask(Context contex,
            int taskId,
            String url,
            String action,
            Object params,
            BaseAsyncTaskListener listener,
            int loadingText,
            int flags,
            boolean compress)
    {
        JSONAsyncTaskLogin task = new JSONAsyncTaskLogin(taskId, listener);
        // 隐藏进度对话框
        task.m_dialogFlags = flags;
        // The builders are static and shared, so a dialog built by an earlier task may be reused
        // here.
        CustomDialogBuilder loadingDialogBuilder = AsyncTaskDialogManager.s_loadingDialog;

        CustomDialogBuilder timeoutDialogBuilder = AsyncTaskDialogManager.s_timeoutDialog;
        if ((flags & DIALOGFLAG_HIDE) == 0)
        {
            // 创建对话框
            if (loadingDialogBuilder == null || loadingDialogBuilder.getContext() != contex)
            {
                // Both builders are rebuilt together when none exists or it belongs to another
                // Context (a reference comparison), so a new screen gets dialogs bound to itself.
                // Neither dialog can be dismissed with Back.
                loadingDialogBuilder = new CustomDialogBuilder(contex, CustomDialogBuilder.LOADING_DIALOG_IDS, 0);
                AsyncTaskDialogManager.s_loadingDialog = loadingDialogBuilder;
                loadingDialogBuilder.setCancelable(false);
                timeoutDialogBuilder = new CustomDialogBuilder(contex, Utils.DIALOG_IDS, 1);
                AsyncTaskDialogManager.s_timeoutDialog = timeoutDialogBuilder;
                timeoutDialogBuilder.setMessage(R.string.network_timeout_prompt);
                timeoutDialogBuilder.setCancelable(false);
            }
            // A cached loading builder can exist without a timeout builder, and the one made here
            // gets the same message and settings. Below, a loadingText of 0 or less picks a random
            // tip: Math.random() * 10 truncates to 0..9, so LOADINGDYNAMICTIPS needs at least 10
            // entries.
            if (timeoutDialogBuilder == null)
            {
                timeoutDialogBuilder = new CustomDialogBuilder(contex, Utils.DIALOG_IDS, 1);
                AsyncTaskDialogManager.s_timeoutDialog = timeoutDialogBuilder;
                timeoutDialogBuilder.setMessage(R.string.network_timeout_prompt);
                timeoutDialogBuilder.setCancelable(false);
            }
            // 设置消息
            loadingDialogBuilder.setMessage(loadingText <= 0 ? CustomDialogBuilder.LOADINGDYNAMICTIPS[(int) (Math
                    .random() * 10)] : loadingText);

            // A final copy is kept for the anonymous listener, since loadingDialogBuilder is
            // reassigned above.
            final CustomDialogBuilder tmpDialog = loadingDialogBuilder;
            // Continue reshows the loading dialog and restarts the 15-second timer for this task.
            timeoutDialogBuilder.setPositiveButton(R.string.continue_, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface arg0, int arg1)
                {
                    if (tmpDialog != null)
                    {
                        tmpDialog.show();
                        task.scheduleTimeout();
                    }
                }
            });

            timeoutDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface arg0, int arg1)
                {
                    // Unless DISABLE_AUTOCANCELTASK is set, the task is cancelled with
                    // interruption and its listener detached; the captured listener is told of the
                    // cancel either way.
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
            // The cancel listener is attached only when there is a listener to notify.
            if (listener != null) {
                loadingDialogBuilder.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener()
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
        }
        // Always plain execute, with compress as the fourth argument read by doInBackground.
        task.execute(url, action, params, compress);
        return task;
    }

    @Override
    public void onPreExecute()
    {
        // Unlike the main task, this tests the HIDE bit, and it shows whatever shared loading
        // dialog is current.
        if ((m_dialogFlags & DIALOGFLAG_HIDE) == 0 && AsyncTaskDialogManager.s_loadingDialog != null)
        {
            AsyncTaskDialogManager.s_loadingDialog.show();
            scheduleTimeout();
        }
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Object result)
    {
        CustomDialogBuilder loadingDialog = AsyncTaskDialogManager.s_loadingDialog;
        CustomDialogBuilder timeoutDialog = AsyncTaskDialogManager.s_timeoutDialog;

        // The loading dialog is destroyed unless DISABLE_AUTOCLOSE is set; the timeout dialog is
        // destroyed whenever it exists, and the pending timeout is removed after both.
        if (loadingDialog != null && (m_dialogFlags & DIALOGFLAG_DISABLE_AUTOCLOSE) == 0)
        {
            AsyncTaskDialogManager.destroyDialog(0);
        }

        if (timeoutDialog != null)
        {
            AsyncTaskDialogManager.destroyDialog(1);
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
        // A cancelled task gets no onPostExecute: its dialogs and pending timeout go here.
        hideDialog();
        if (m_handler != null)
        {
            // Drops the queued timeout so the prompt cannot appear after the task was cancelled.
            m_handler.removeMessages(MESSAGE_TIMEOUT);
        }
        super.onCancelled();
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case MESSAGE_TIMEOUT:
                // Reads the shared builders when the timer fires, so it acts on whatever dialogs
                // are current then. There is no error catch or monitor report here, and returning
                // false lets the Handler's own handleMessage run.
                CustomDialogBuilder loadingBuilder = AsyncTaskDialogManager.s_loadingDialog;
                CustomDialogBuilder timeoutBuilder = AsyncTaskDialogManager.s_timeoutDialog;
                if (timeoutBuilder != null)
                {
                    if (loadingBuilder != null && loadingBuilder.getDialog().isShowing())
                    {
                        loadingBuilder.dismiss();
                    }
                    timeoutBuilder.show();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
