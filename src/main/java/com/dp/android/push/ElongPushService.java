package com.dp.android.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's process for the GeTui push SDK: the SDK is started in it (PushManager.initialize).
 */
public class ElongPushService extends Service
{
  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }
}
