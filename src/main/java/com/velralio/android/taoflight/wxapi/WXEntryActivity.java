package com.velralio.android.taoflight.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velralio.sharelibrary.util.ElongWxUtil;

/**
 * WeChat's entry page: WeChat opens it with its answers, which are handed to the WeChat API. The
 * page closes with RESULT_OK when WeChat answered without error, else RESULT_CANCELED.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ElongWxUtil.getInstance().wxApiHandleIntent(this, getIntent(), this);
        // The API answers synchronously; an intent it did not answer closes the page.
        if (!isFinishing()) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ElongWxUtil.getInstance().wxApiHandleIntent(this, intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        setResult(resp.errCode == 0 ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
