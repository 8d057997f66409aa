/*
 * Turns each Tencent XG text message into a stored Message and a notification, reading the
 * message's custom JSON once for both the stored fields and the launch extras. The tap intent
 * itself carries no data; the extras reach the click handler only through the static
 * receiverIntent.
 */
package com.dp.android.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.R;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * Receives the Tencent XG pushes. Each message is kept in the message store and shown as a
 * notification; receiverIntent then holds the app's launch intent with the message's "activeid"
 * and "msgId" (from its custom content), which XGClickReceiver reports and starts when the
 * notification is tapped.
 */
public class XGMessageReceiver extends XGPushBaseReceiver
{
  /**
   * Replaced by each message, so it always reflects the most recent one.
   */
  public static Intent receiverIntent;

  private static final String CHANNEL_ID = "push";

  @Override
  public void onTextMessage(Context context, XGPushTextMessage message)
  {
    JSONObject custom = null;
    try
    {
      custom = JSON.parseObject(message.getCustomContent());
    }
    catch (Exception e)
    {
      custom = null;
    }
    // Missing or malformed custom content falls back to an empty object, so activeid, msgId and
    // url become null and type 0.
    if (custom == null)
    {
      custom = new JSONObject();
    }

    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    if (launchIntent == null)
    {
      // Without a launcher activity, a bare ACTION_MAIN intent limited to this package stands in.
      launchIntent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
    }
    launchIntent.putExtra("activeid", custom.getString("activeid"));
    launchIntent.putExtra("msgId", custom.getString("msgId"));
    receiverIntent = launchIntent;

    Message stored = new Message();
    stored.title = message.getTitle();
    stored.content = message.getContent();
    stored.time = System.currentTimeMillis();
    stored.type = custom.getIntValue("type");
    stored.url = custom.getString("url");
    new MessageDao(context).insertMessage(stored);

    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification.Builder builder;
    // Channels exist from Android 8; re-registering an existing id keeps the user's settings for
    // it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
    {
      manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
      builder = new Notification.Builder(context, CHANNEL_ID);
    }
    else
    {
      builder = new Notification.Builder(context);
    }
    Intent click = new Intent(context, XGClickReceiver.class);
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every message; Android
    // 12 and later require a mutability flag.
    PendingIntent pending = PendingIntent.getBroadcast(context, 0, click, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
        .setContentTitle(message.getTitle())
        .setContentText(message.getContent())
        .setAutoCancel(true)
        .setContentIntent(pending);
    // The fixed id 1 makes each new notification replace the previous one.
    manager.notify(1, builder.build());
  }
}
