/*
 * Shows toasts, centered unless a caller passes false. Every overload ends in showToast(Context,
 * String, boolean), and resource IDs are resolved to text first.
 */
package com.velralio.taoflight.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastUtils
{

    public static void showToast(Context context, String tip)
    {
        showToast(context, tip, true);
    }

    public static void showToast(Context context, int tipID)
    {
        showToast(context, tipID, true);
    }

    public static void showToast(Context context, int tipID, boolean center)
    {
        String tip = (String) context.getResources().getText(tipID);
        showToast(context, tip, center);
    }

    public static void showToast(Context context, String tip, boolean center)
    {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(tip))
            return;

        // Text of 15 characters or more gets LENGTH_LONG, while text of 14 characters gets
        // LENGTH_SHORT.
        int duration = tip.length() >= 15 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, tip, duration);
        if (center)
        {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
    
    public static void showInfo(Context context, String title,String info)
    {
          showToast(context, info);
    }
}
