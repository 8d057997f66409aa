/*
 * Builds and starts Intents for flight screens from a caller's Context. Screens in this module are
 * targeted by class. Plugin screens are resolved through Mantis.getPluginMainIntent, using the
 * package and action from ActivityConfig, and those calls sit in try blocks so a failure is logged
 * or printed instead of reaching the caller. Data travels as Intent extras under fixed string
 * keys.
 */
package com.velralio.taoflight.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.ActivityConfig;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.taoflight.activity.FlightRedPackageActivity;
import com.velralio.taoflight.activity.FlightsSearchActivity;
import com.velralio.taoflight.countly.EventReportTools;
import com.velralio.taoflight.entity.response.BottomButtonResp;
import com.velralio.taoflight.entity.response.RedPacket;
import com.velralio.taoflight.entity.response.TipItem;
import com.velralio.taoflight.entity.response.TipsResp;

import java.util.ArrayList;

public class IntentUtils
{
    private static final String TAG = "IntentUtils";

    public static void goToFlightSearchPager(Context context, BottomButtonResp bottomButtonResp)
    {
        Intent bottomButtonIntent = new Intent(context, FlightsSearchActivity.class);
        bottomButtonIntent.putExtra("bottom_button", bottomButtonResp);
        context.startActivity(bottomButtonIntent);
    }

    public static void gotoFlightOrderPage(Context context)
    {
        try
        {
            // Any exception from resolving or starting the plugin screen is logged through
            // LogWriter under TAG; nothing opens and the caller gets no signal.
            Intent orderIntent = Mantis.getPluginMainIntent(context, ActivityConfig.FlightOrderListNewActivity.getPackageName(),
                    ActivityConfig.FlightOrderListNewActivity.getAction());
            orderIntent.putExtra("search_pager", 9);
            orderIntent.putExtra("hasLogout", true);
            context.startActivity(orderIntent);
        }catch (Exception e)
        {
            LogWriter.logException(TAG, -2, e);
        }
    }

    public static void goToWebViewPage(Context context, String url, String title)
    {
        Intent bottomButtonIntent = new Intent(context, WebViewActivity.class);
        bottomButtonIntent.putExtra("url", url);
        bottomButtonIntent.putExtra("title", title);
        // Pages opened through this helper always carry isFromMain set to true.
        bottomButtonIntent.putExtra("isFromMain",true);
        context.startActivity(bottomButtonIntent);
    }

    
    
    public static void goToTipsPager(Context context,TipsResp tipsResp) {
    	try {
			Intent intentTip = Mantis.getPluginMainIntent(context,
					ActivityConfig.TipsPager.getPackageName(),
					ActivityConfig.TipsPager.getAction());
			TipItem tipItem = new TipItem();
			tipItem.title = tipsResp.title;
			tipItem.content = tipsResp.content;
			// The whole TipsResp is serialized with fastjson and passed as a single string under
			// 'tipsJson'.
			intentTip.putExtra("tipsJson", JSON.toJSONString(tipsResp));
			context.startActivity(intentTip);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}


    
    public static void goToFlightCouponListActivity(Context context,ArrayList<RedPacket> redPackets) {
        try {
            // An empty list opens nothing and sends no spot event, and a null list throws here and
            // is swallowed by the catch. Otherwise the event is reported before the activity
            // starts.
            if(!redPackets.isEmpty()){
            	EventReportTools.sendPageSpotEvent("FlightPage","HomeCoupon");
                Intent couponListIntent = new Intent(context, FlightRedPackageActivity.class);
                couponListIntent.putExtra("redPackets", redPackets);
                context.startActivity(couponListIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
