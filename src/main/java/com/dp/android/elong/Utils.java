package com.dp.android.elong;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.entity.RequestHeader;
import com.velralio.framework.netmid.process.HttpHeader;
import com.velralio.myelong.usermanager.User;
import com.velralio.taoflight.interfaces.IValueSelectorListener;
import com.velralio.taoflight.utils.DESUtils;
import com.velralio.taoflight.utils.ToastUtils;
import com.velralio.walleapm.harvest.elongimpl.req.ApmApi;

import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.Map;

/**
 * Helpers shared by the whole app: empty checks, toasts and dialogs, conversions, the server
 * address and device data.
 */
public class Utils
{
    private static final String TAG = "Utils";

    /**
     * The generic dialog for CustomDialogBuilder: the layout, then the views in its ID_ order.
     */
    public static final int[] DIALOG_IDS = { R.layout.custom_dialog, R.id.dialog_title_container, R.id.dialog_title,
            R.id.dialog_message, R.id.dialog_contentview, R.id.dialog_positive_button, R.id.dialog_negative_button,
            R.id.dialog_close_button };

    private static String deviceId;

    /**
     * Empty: null, a text that is blank or "null", or an empty JSON object/map.
     */
    public static boolean isEmptyString(Object obj)
    {
        if (obj == null)
        {
            return true;
        }
        if (obj instanceof Map)
        {
            return ((Map<?, ?>) obj).isEmpty();
        }
        String str = obj.toString().trim();
        return str.length() == 0 || "null".equalsIgnoreCase(str);
    }

    /**
     * Encrypts a request of the new Java APIs with key, as the request path does (ProcessUtils).
     */
    public static String encryptByKey(String plain, String key)
    {
        return com.velralio.framework.netmid.process.ProcessUtils.encryptByKey(plain, key);
    }

    public static void showToast(Context context, String tip, boolean center)
    {
        ToastUtils.showToast(context, tip, center);
    }

    public static void showToast(Context context, int tipId, boolean center)
    {
        ToastUtils.showToast(context, tipId, center);
    }

    public static void showInfo(Context context, String title, String msg)
    {
        showInfo(context, title, msg, null);
    }

    /**
     * A dialog with one confirm button; without a listener it can be cancelled.
     */
    public static void showInfo(Context context, String title, String msg, DialogInterface.OnClickListener listener)
    {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
        {
            return;
        }
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(android.R.string.ok, listener).setCancelable(listener == null).show();
    }

    /**
     * A dialog with two buttons and an optional content view. The first text labels the negative
     * button, the second the positive one; the listener gets which button was pressed.
     */
    public static void showConfirmDialog(Context context, String title, String msg, int negativeResId,
            int positiveResId, View content, boolean cancelable, DialogInterface.OnClickListener listener)
    {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
        {
            return;
        }
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setView(content)
                .setNegativeButton(negativeResId, listener).setPositiveButton(positiveResId, listener)
                .setCancelable(cancelable).show();
    }

    /**
     * A single-choice list; choosing an entry closes it and hands (id, index) to the listener.
     */
    public static void popupValueSingleCheckListAutoSelect(Activity activity, final int id, String title,
            ArrayAdapter<?> adapter, int defaultIndex, final IValueSelectorListener listener)
    {
        new AlertDialog.Builder(activity).setTitle(title)
                .setSingleChoiceItems(adapter, defaultIndex, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        if (listener != null)
                        {
                            listener.onValueSelected(id, which);
                        }
                    }
                }).show();
    }

    /**
     * A text input window. For id 0 (the server selector) the text becomes the server address and
     * is saved like a chosen one; for any other id it goes to the activity if it listens for values.
     */
    public static void popupValueInputWindow(final Activity activity, final int id, String title)
    {
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        String value = input.getText().toString().trim();
                        if (isEmptyString(value))
                        {
                            return;
                        }
                        if (id == 0)
                        {
                            setServerURL(value);
                            activity.getSharedPreferences("server_url", Context.MODE_PRIVATE).edit()
                                    .putString("serverurl", value).apply();
                        }
                        else if (activity instanceof IValueSelectorListener)
                        {
                            ((IValueSelectorListener) activity).onValueSelected(id, value);
                        }
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * Points every server address of the app at root (e.g. "http://127.0.0.1:8080/"): the module
     * addresses under it and the request descriptors that took their address at start.
     */
    public static void setServerURL(String root)
    {
        if (isEmptyString(root))
        {
            return;
        }
        if (!root.endsWith("/"))
        {
            root = root + "/";
        }
        AppConstants.SERVER_URL = root;
        AppConstants.SERVER_URL_NEWMYELONG = root + "myelong/";
        AppConstants.SERVER_URL_MTOOLS = root + "mtools/";
        AppConstants.SERVER_URL_MESSAGECENTER = root + "messagecenter/";
        AppConstants.SERVER_URL_USER = root + "user/";
        AppConstants.SERVER_URL_NEW_FLIGHT = root + "flight/";
        AppConstants.SERVER_URL_IFLIGHT = root + "iflight/";
        AppConstants.SAVIOR_UPLOAD_URL = root + "savior/";
        com.velralio.framework.rsasupport.RsaSupportManager.getInstance().setBaseUrl(root);
        for (ElongAPI api : ElongAPI.values())
        {
            api.setUrl(AppConstants.SERVER_URL_USER);
        }
        for (com.velralio.payment.PaymentApi api : com.velralio.payment.PaymentApi.values())
        {
            api.setUrl(root + "payment/");
        }
        for (com.velralio.taoflight.constants.MyElongAPI api : com.velralio.taoflight.constants.MyElongAPI.values())
        {
            api.setUrl(AppConstants.SERVER_URL_NEW_FLIGHT);
        }
        ApmApi.applog.setUrl(root);
        com.velralio.utils.MVTTools.setServerUrl(root);
        if (com.velralio.abtest.ABTUtils.getConfig() != null)
        {
            for (com.velralio.abtest.net.IABTHusky api : com.velralio.abtest.net.IABTHusky.values())
            {
                api.setUrl(root + "abtest/");
            }
        }
    }

    public static void hidenputKeyboardImmediately(Context context, View view)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null)
        {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity)
    {
        View focus = activity.getCurrentFocus();
        hidenputKeyboardImmediately(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static int getScreenHeight(Activity activity)
    {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int dip2px(Context context, float dp)
    {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The .NET JSON date form, e.g. "/Date(1700000000000+0800)/".
     */
    public static String toJSONDate(Calendar calendar)
    {
        if (calendar == null)
        {
            return null;
        }
        return "/Date(" + calendar.getTimeInMillis() + "+0800)/";
    }

    /**
     * The common header of the .NET requests: channel, version, device and session.
     */
    public static RequestHeader buildRequestHeader()
    {
        RequestHeader header = new RequestHeader();
        header.ChannelId = HttpHeader.getChannelId();
        header.Version = HttpHeader.getAppVersion();
        header.DeviceId = getDeviceID(Globals.getContext());
        header.SessionToken = User.getInstance().getSessionToken();
        return header;
    }

    /**
     * The device id, read once per launch: the one set on the device-id test page, else the
     * phone's own (HttpHeader.getDeviceId).
     */
    public static synchronized String getDeviceID(Context context)
    {
        if (deviceId == null && context != null)
        {
            String custom = context.getSharedPreferences("custom_user_device_id", Context.MODE_PRIVATE)
                    .getString("custom_device_id", "");
            if (!isEmptyString(custom))
            {
                deviceId = custom;
            }
            else
            {
                deviceId = HttpHeader.getDeviceId();
            }
        }
        return deviceId == null ? "" : deviceId;
    }

    /**
     * The account the auto test logs in with, as "phone,password".
     */
    public static String getAutoTestAccount(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences("autotest", Context.MODE_PRIVATE);
        return sp.getString("account", "");
    }

    /**
     * Appends text as one line to the file, making its folder if needed.
     */
    public static void fileWriter(String file, String text)
    {
        FileWriter writer = null;
        try
        {
            File f = new File(file);
            if (f.getParentFile() != null)
            {
                f.getParentFile().mkdirs();
            }
            writer = new FileWriter(f, true);
            writer.write(text + "\n");
        }
        catch (Exception e)
        {
            LogWriter.logException(TAG, "", e);
        }
        finally
        {
            if (writer != null)
            {
                try
                {
                    writer.close();
                }
                catch (Exception e)
                {
                    LogWriter.logException(TAG, -1, e);
                }
            }
        }
    }

    /**
     * Opens a number the server sends encrypted (card or certificate number) with the app's DES
     * key; a text it cannot open is returned as it is.
     */
    public static String decodingAndDecrypt(String str)
    {
        if (isEmptyString(str))
        {
            return str;
        }
        try
        {
            return DESUtils.decrypt(str);
        }
        catch (Exception e)
        {
            LogWriter.logException(TAG, -2, e);
            return str;
        }
    }

    public static int doubleToInt(double value)
    {
        return (int) value;
    }

    public static int convertToDoubleAndThenToInteger(double value)
    {
        return (int) value;
    }

    /**
     * A number or numeric text as int; anything else gives def.
     */
    public static int convertToInt(Object obj, int def)
    {
        if (obj instanceof Number)
        {
            return ((Number) obj).intValue();
        }
        try
        {
            return Integer.parseInt(String.valueOf(obj).trim());
        }
        catch (Exception e)
        {
            return def;
        }
    }

    public static double convertToDouble(Object obj, double def)
    {
        if (obj instanceof Number)
        {
            return ((Number) obj).doubleValue();
        }
        try
        {
            return Double.parseDouble(String.valueOf(obj).trim());
        }
        catch (Exception e)
        {
            return def;
        }
    }
}
