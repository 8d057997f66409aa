/*
 * Opens the system messaging app, either with a text body or with a JPEG image file attached. Both
 * methods build an Intent and start it straight away. If no app handles it, startActivity throws
 * ActivityNotFoundException.
 */
package com.velralio.taoflight.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 分享内容工具类
 */
public class MessageShareUtil {
    /**
     * 发短信
     *
     * @param context
     * @param msgBody
     */
    public static void sendText(Context context, String title, String msgBody, String url) {
        msgBody = String.format("", title, msgBody, url);
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // 通过`sms_body`取出要分享的数据
        sendIntent.putExtra("sms_body", msgBody);
        // 设置'vnd.android-dir/mms-sms'，用于处理短信的Activity可以接收该分享
        sendIntent.setType("vnd.android-dir/mms-sms");
        context.startActivity(sendIntent);
    }

    /**
     * 发彩信
     *
     * @param context
     * @param imagePath
     */
    public static void sendImage(Context context, String imagePath) {
        Intent sendMSGIntent = new Intent(Intent.ACTION_SEND);
        // NEW_TASK lets this start from a context that is not an Activity.
        sendMSGIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendMSGIntent.putExtra("compose_mode", false);
        // 标识短信发送完毕后Activity就退出
        sendMSGIntent.putExtra("exit_on_sent", true);
        Uri uri = Uri.fromFile(new File(imagePath));
        sendMSGIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // 设置彩信内容的类型
        sendMSGIntent.setType("image/jpeg");
        context.startActivity(sendMSGIntent);
    }


}
