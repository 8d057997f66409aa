package com.dp.android.push;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

/**
 * Result of the Tencent XG registration: on success the data is the device token.
 */
public class XGPushRegistCallback implements XGIOperateCallback
{
  private static final String TAG = "XGPushRegistCallback";

  @Override
  public void onSuccess(Object data, int flag)
  {
    Log.i(TAG, "XG push registered, token: " + data);
  }

  @Override
  public void onFail(Object data, int errCode, String msg)
  {
    Log.w(TAG, "XG push registration failed: " + errCode + " " + msg);
  }
}
