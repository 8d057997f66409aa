package com.dp.android.push;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;

/**
 * Receives the GeTui push events; the client id identifies this device to the GeTui push server.
 */
public class GeTuiPushReceiver extends GTIntentService
{
  private static final String TAG = "GeTuiPushReceiver";

  @Override
  public void onReceiveClientId(Context context, String clientid)
  {
    Log.i(TAG, "GeTui client id: " + clientid);
  }
}
