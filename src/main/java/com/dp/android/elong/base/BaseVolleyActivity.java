package com.dp.android.elong.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.R;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens that call the server through netmid (RequestExecutor). onCreate calls
 * initContentView; requestHttp starts a request whose events come back to this screen, with a
 * loading dialog while it runs when asked for.
 */
public abstract class BaseVolleyActivity<T extends IResponse<?>> extends FragmentActivity implements
        View.OnClickListener, IResponseCallback
{
    private static final String TAG = "BaseVolleyActivity";

    private final ScreenHelper screen = new ScreenHelper(this);
    private CustomDialogBuilder loadingDialog;
    private final List<ElongRequest> runningList = new ArrayList<ElongRequest>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initContentView();
    }

    protected void initContentView()
    {
    }

    /**
     * The screen title, also shown in the common header when the layout has one.
     */
    public void setHeader(String title)
    {
        screen.setHeader(title);
    }

    /**
     * True for a click that follows the previous one too closely.
     */
    public boolean isWindowLocked()
    {
        return screen.isWindowLocked();
    }

    public void back()
    {
        finish();
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.common_head_back)
        {
            back();
        }
    }

    /**
     * Sends the request of option to the action e; the answer is parsed into beanClass. Returns
     * null when the request cannot be built.
     */
    public ElongRequest requestHttp(RequestOption option, IHusky e, Class<? extends IResponse<?>> beanClass,
            boolean showDialog)
    {
        option.setHusky(e);
        option.setBeanClass(beanClass);
        ElongRequest request = null;
        try
        {
            request = RequestExecutor.executeRequest(option, this);
            request.setShowDialog(showDialog);
            runningList.add(request);
        }
        catch (Exception ex)
        {
            LogWriter.logException(TAG, "", ex);
        }
        return request;
    }

    /**
     * True when json is a server answer without IsError; otherwise its ErrorMessage (or the
     * network error) is shown.
     */
    public boolean checkNetworkResponse(JSONObject json)
    {
        if (json != null && !json.getBooleanValue("IsError"))
        {
            return true;
        }
        String msg = json == null ? null : json.getString("ErrorMessage");
        Utils.showInfo(this, null, Utils.isEmptyString(msg) ? getString(R.string.network_error) : msg);
        return false;
    }

    private void showLoading()
    {
        if (loadingDialog == null)
        {
            loadingDialog = new CustomDialogBuilder(this, CustomDialogBuilder.LOADING_DIALOG_IDS, 0);
            loadingDialog.setMessage(R.string.loadingDynamicTips10);
        }
        loadingDialog.show();
    }

    private void dismissLoading()
    {
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onTaskReady(ElongRequest request)
    {
        if (request.isShowDialog())
        {
            showLoading();
        }
    }

    @Override
    public void onTaskDoing(ElongRequest request)
    {
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response)
    {
        runningList.remove(request);
        if (request != null && request.isShowDialog())
        {
            dismissLoading();
        }
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error)
    {
        runningList.remove(request);
        if (request != null && request.isShowDialog())
        {
            dismissLoading();
            Utils.showInfo(this, null, getString(R.string.network_error));
        }
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest request)
    {
    }

    @Override
    public void onTaskCancel(ElongRequest request)
    {
        runningList.remove(request);
    }

    /**
     * Requests still running are cancelled with the screen.
     */
    @Override
    protected void onDestroy()
    {
        for (ElongRequest request : runningList)
        {
            request.cancel();
        }
        runningList.clear();
        dismissLoading();
        super.onDestroy();
    }
}
