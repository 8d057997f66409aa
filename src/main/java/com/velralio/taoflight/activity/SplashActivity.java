/*
 * Splash screen that starts the common-config load and a bottom-button request, then after a fixed
 * two-second delay opens the flight search page and closes itself. If the bottom-button response
 * arrives in time and parses with a non-null value, it is stored in bottomButtonResp and handed to
 * IntentUtils; otherwise null is handed on. The activity also subscribes to CommonConfigManager as
 * an Observer, removing earlier observers first. In onDestroy it unsubscribes and cancels the
 * pending navigation.
 */
package com.velralio.taoflight.activity;

import android.os.Bundle;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.taoflight.base.activity.BaseVolleyActivity;
import com.velralio.taoflight.base.request.BaseFlightRequest;
import com.velralio.taoflight.constants.MyElongAPI;
import com.velralio.taoflight.entity.response.BottomButtonResp;
import com.velralio.taoflight.entity.response.CommonConfig;
import com.velralio.taoflight.manager.CommonConfigManager;
import com.velralio.taoflight.utils.IntentUtils;

import java.util.Observable;
import java.util.Observer;

public class SplashActivity extends BaseVolleyActivity implements Observer {



    private BottomButtonResp bottomButtonResp;

    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCommonConfig();

    }

    @Override
    protected void initContentView() {

        // The response comes back through onTaskPost, which routes on the MyElongAPI value.
        requestHttp(new BaseFlightRequest(), MyElongAPI.getBottomButton, StringResponse.class, false);

        mHandler = new Handler();
        // The delay does not wait for the request; a response that arrives after two seconds is
        // not passed on.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToFlightSearchPager();
            }
        }, 2000);
    }

    private void initCommonConfig() {
        //初始化commonConfig
        CommonConfigManager.getInstance(this).deleteObservers();
        // deleteObservers drops every registered observer, including any from other screens, so
        // this activity is left as the only listener when init runs.
        CommonConfigManager.getInstance(this).addObserver(this);
        CommonConfigManager.getInstance(this).init();
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);

        JSONObject result = parseResult(t);

        // Stops when parseResult returns null.
        if (result == null) {//判断解析是否成功
            return;
        }

        //业务逻辑数据解析
        MyElongAPI api = (MyElongAPI) request.getRequestOption().getHusky();
        switch (api) {
            case getBottomButton:
                // Only responses with IsError false are parsed. A parse exception is swallowed and
                // leaves bottomButtonResp unchanged.
                if (!result.getBooleanValue("IsError")) {
                    BottomButtonResp bottom = null;
                    try {
                        bottom = JSON.parseObject(result.toString(), BottomButtonResp.class);
                        // A response whose value is null is ignored.
                        if (null != bottom.value) {
                            bottomButtonResp = bottom;
                        }
                    } catch (Exception e) {

                    }

                }

                break;
            default:
                break;
        }

    }

    private void goToFlightSearchPager() {
        IntentUtils.goToFlightSearchPager(this, bottomButtonResp);
        // finish removes the splash from the back stack after navigating.
        finish();
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Passing null removes all pending callbacks, so the delayed navigation cannot run
            // after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
        CommonConfigManager.getInstance(this).deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        // The cast assumes CommonConfigManager notifies with a CommonConfig; any other type throws
        // ClassCastException.
        CommonConfig commonConfig = (CommonConfig) data;
    }
}
