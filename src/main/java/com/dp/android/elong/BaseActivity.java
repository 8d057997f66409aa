package com.dp.android.elong;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.base.ScreenHelper;
import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.infrastructure.concurrent.BaseAsyncTaskListener;
import com.velralio.infrastructure.concurrent.ICustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's own screens. onCreate calls initContentView (the subclass sets its layout
 * there) and then initViewByLocalData. It owns the screen's async tasks: it gives them the loading
 * and timeout dialogs and hands each result to processTask.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener, BaseAsyncTaskListener
{
    protected Bundle myBundle;

    private final List<BaseAsyncTask> runningTasks = new ArrayList<BaseAsyncTask>();
    private final ScreenHelper screen = new ScreenHelper(this);
    private CustomDialogBuilder loadingDialog;
    private CustomDialogBuilder timeoutDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        myBundle = savedInstanceState;
        initContentView();
        View headBack = findViewById(R.id.common_head_back);
        if (headBack != null)
        {
            headBack.setOnClickListener(this);
        }
        initViewByLocalData();
    }

    protected void initContentView()
    {
    }

    protected void initViewByLocalData()
    {
    }

    /**
     * The screen title, also shown in the common header when the layout has one.
     */
    public void setHeader(String title)
    {
        screen.setHeader(title);
    }

    public void setHeader(int resId)
    {
        setHeader(getString(resId));
    }

    public void back()
    {
        finish();
    }

    /**
     * True for a click that follows the previous one too closely.
     */
    public boolean isWindowLocked()
    {
        return screen.isWindowLocked();
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.common_head_back)
        {
            back();
        }
    }

    public void addRunningTask(BaseAsyncTask task)
    {
        if (task != null && !runningTasks.contains(task))
        {
            runningTasks.add(task);
        }
    }

    /**
     * Receives the result of each task this screen started.
     */
    protected void processTask(BaseAsyncTask task, Object result)
    {
    }

    /**
     * True when result is a server answer without IsError. An error answer shows its
     * ErrorMessage; no answer at all goes to onNetWorkError with extra.
     */
    public boolean checkNetworkResponse(Object result, Object... extra)
    {
        if (!(result instanceof JSONObject))
        {
            onNetWorkError(extra);
            return false;
        }
        JSONObject json = (JSONObject) result;
        if (!json.getBooleanValue("IsError"))
        {
            return true;
        }
        String msg = json.getString("ErrorMessage");
        Utils.showInfo(this, null, Utils.isEmptyString(msg) ? getString(R.string.network_error) : msg);
        return false;
    }

    /**
     * params are those given to checkNetworkResponse (this screen, then the task).
     */
    public void onNetWorkError(Object... params)
    {
        Utils.showToast(this, R.string.network_error, true);
    }

    @Override
    public ICustomDialog getLoadingDialog()
    {
        if (loadingDialog == null)
        {
            loadingDialog = new CustomDialogBuilder(this, CustomDialogBuilder.LOADING_DIALOG_IDS, 0);
            loadingDialog.setMessage(R.string.loadingDynamicTips10);
        }
        return loadingDialog;
    }

    @Override
    public ICustomDialog getTimeoutDialog()
    {
        if (timeoutDialog == null)
        {
            timeoutDialog = new CustomDialogBuilder(this, Utils.DIALOG_IDS, 1);
            timeoutDialog.setMessage(R.string.network_timeout_prompt);
        }
        return timeoutDialog;
    }

    @Override
    public void onTaskPost(BaseAsyncTask task, Object result)
    {
        runningTasks.remove(task);
        processTask(task, result);
    }

    @Override
    public void onTaskCancelled(BaseAsyncTask task)
    {
        runningTasks.remove(task);
    }

    /**
     * Tasks still running finish without a screen to report to.
     */
    @Override
    protected void onDestroy()
    {
        for (BaseAsyncTask task : runningTasks)
        {
            task.setListener(null);
        }
        runningTasks.clear();
        super.onDestroy();
    }
}
