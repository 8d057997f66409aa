/*
 * Builds every app dialog and toast through one place. The resource-id and short overloads resolve
 * their strings and defaults, then hand off to the two builder methods, showConfirmDialog with
 * neutral text and showInfo with a close-button flag. Those two do nothing for a null context or a
 * finishing Activity. They also register a PluginBaseActivity host as the dialog's observer.
 */
package com.velralio.taoflight.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.base.activity.PluginBaseActivity;
import com.velralio.taoflight.widget.NormalInfoDialogBuilder;

/**
 * 实行统一的DialogUtils工具类，进行弹框操作。
 */
public class DialogUtils {

    public static void showConfirmDialog(Context context, String title, String info,
                                         int positiveTextID, int negativeTextID, DialogInterface.OnClickListener listener) {
        // The dialog can be cancelled only when no listener is given.
        showConfirmDialog(context, title, info,
                positiveTextID, negativeTextID,
                (listener == null), listener);
    }

    public static void showConfirmDialog(Context context, String title, String info,
                                         int positiveTextID, int negativeTextID, boolean isCancelable,
                                         DialogInterface.OnClickListener listener) {
        if (context == null) {
            return;
        }

        // Stops if either id is 0 or below. For example, (R.string.confirm, 0) shows no dialog.
        if (!checkResIdIsInvailble(positiveTextID, negativeTextID)) {
            return;
        }

        showConfirmDialog(context, title, info,
                context.getString(positiveTextID), context.getString(negativeTextID),
                listener, isCancelable);
    }

    public static void showConfirmDialog(Context context, String title, String info,
                                         String positiveText, String negativeText,
                                         final DialogInterface.OnClickListener listener,
                                         boolean isCancelable) {

        // A null neutral text means no neutral button is added.
        showConfirmDialog(context, title, info, positiveText, null, negativeText,
                listener, isCancelable);
    }

    public static void showConfirmDialog(Context context, String title, String info,
                                         String positiveText, String neutralText, String negativeText,
                                         final DialogInterface.OnClickListener listener,
                                         boolean isCancelable) {
        if (context == null) {
            return;
        }

        if (checkActivityIsFinish(context)) {
            return;
        }

        NormalInfoDialogBuilder builder = new NormalInfoDialogBuilder(context);
        builder.setTitle(title).setMessage(info).
                setCancelable(isCancelable).
                setWidthType(2);

        // A button is added only when its text is non-empty. All buttons share one listener, which
        // tells them apart by its which argument.
        if (checkStringIsNotEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, listener);
        }

        if (checkStringIsNotEmpty(neutralText)) {
            builder.setNeutralButton(neutralText, listener);
        }

        if (checkStringIsNotEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, listener);
        }

        if (context instanceof PluginBaseActivity) {
            builder.setObserver((PluginBaseActivity) context);
        }

        builder.create().show();
    }

    public static void showInfo(Context context, String title) {
        showInfo(context, title, null);
    }

    public static void showInfo(Context context, String title, String info) {
        showInfo(context, title, info, null, false);
    }

    public static void showInfo(Context context, int titleID, int infoID) {
        showInfo(context, titleID, infoID, null);
    }

    public static void showInfo(Context context, int titleID, int infoID,
                                DialogInterface.OnClickListener listener) {
        // Nothing is shown when both ids are 0 or below.
        if (context == null || (titleID <= 0 && infoID <= 0)) {
            return;
        }
        String str_title;
        String str_info = null;
        // without a title, the info text is shown as the title
        if (titleID <= 0) {
            str_title = context.getString(infoID);
        } else {
            str_title = context.getString(titleID);
            if (infoID > 0) {
                str_info = context.getString(infoID);
            }
        }
        showInfo(context, str_title, str_info, listener);
    }

    public static void showInfo(Context context, String title, String info,
                                DialogInterface.OnClickListener listener) {
        showInfo(context, title, info, listener, false);
    }

    public static void showInfo(Context context, String title, String info,
                                DialogInterface.OnClickListener listener, boolean showCloseImageButton) {
        if (context == null) {
            return;
        }

        if (checkActivityIsFinish(context)) {
            return;
        }

        NormalInfoDialogBuilder builder = new NormalInfoDialogBuilder(context);
        builder.setTitle(title)
                .setMessage(info);
        if (!showCloseImageButton) {
            builder.setPositiveButton(com.velralio.android.taoflight.R.string.confirm, listener);
        }
        if (!showCloseImageButton) {
            builder.setPositiveButton(com.velralio.android.taoflight.R.string.confirm, listener);
        } else {
            // With showCloseImageButton set, a close image is shown instead of a confirm button.
            builder.showCloseImageViewButton();
        }
        if (context instanceof PluginBaseActivity) {
            builder.setObserver((PluginBaseActivity) context);
        }
        // A dialog with a listener cannot be cancelled, so it has to be closed through a button.
        builder.setCancelable(listener == null);
        builder.create().show();
    }

    public static void showToast(Context context, int tipID, boolean isCenter) {
        // There is no null check, so a null context throws here.
        showToast(context, context.getString(tipID), isCenter);
    }

    public static void showToast(Context context, String tip, boolean isCenter) {
        Toast toast = Toast.makeText(context, tip, Toast.LENGTH_LONG);
        if (isCenter) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }


    /**
     * Contexts that are not an Activity are always treated as not finishing.
     */
    private static boolean checkActivityIsFinish(Context context) {
        if (((context instanceof Activity))) {
            if (((Activity) context).isFinishing()) {
                return true;
            }
            return false;
        }
        return false;
    }


    private static boolean checkStringIsNotEmpty(String stringInfo) {
        return !TextUtils.isEmpty(stringInfo);
    }


    /**
     * Returns false at the first id that is 0 or below, and true when every id is positive. With
     * no ids it returns true.
     */
    private static boolean checkResIdIsInvailble(int... resIDs) {
        boolean result = false;

        for (int resID : resIDs) {
            if (resID <= 0) {
                return result;
            }
        }
        result = true;

        return result;
    }


}
