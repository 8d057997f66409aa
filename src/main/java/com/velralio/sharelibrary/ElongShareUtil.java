/*
 * Sends a web-page link to WeChat through the open SDK, from one eagerly created singleton. The
 * share method builds a WXMediaMessage with title, description and an optional thumbnail, then
 * picks the scene from the share type. It creates and registers an API handle before sending the
 * request.
 */
package com.velralio.sharelibrary;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.velralio.sharelibrary.util.CommonUtil;
import com.velralio.sharelibrary.util.ElongWxUtil;

/**
 * Shares to WeChat.
 */
public class ElongShareUtil {

    private static final ElongShareUtil INSTANCE = new ElongShareUtil();

    private ElongShareUtil() {
    }

    public static ElongShareUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Shares a web page to the chosen WeChat scene. The transaction comes back with WeChat's answer,
     * so the caller can tell its share apart. Returns whether WeChat took the request.
     */
    public boolean shareCustomTranscactionWeb2WX(Context context, ElongShareWXType type, String url, String title,
            String desc, String transaction, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject(url);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            // The thumbnail is scaled with filtering to a THUMB_SIZE square, whatever its aspect
            // ratio.
            Bitmap scaled = Bitmap.createScaledBitmap(thumb, ElongShareConstants.THUMB_SIZE, ElongShareConstants.THUMB_SIZE, true);
            msg.thumbData = CommonUtil.getInstance().bmpToByteArray(scaled, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        // Circle of friends maps to the timeline and favorite to favorites; every other type falls
        // through to the chat session scene.
        switch (type) {
            case SHARE_2_CIRCLE_OF_FRIENDS:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            case SHARE_2_FAVORITE:
                req.scene = SendMessageToWX.Req.WXSceneFavorite;
                break;
            default:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
        }
        // A new API handle is created on every share, and it is registered before sendReq is
        // called.
        IWXAPI api = ElongWxUtil.getInstance().creatWXApi(context);
        ElongWxUtil.getInstance().registerApp(api);
        return api.sendReq(req);
    }
}
