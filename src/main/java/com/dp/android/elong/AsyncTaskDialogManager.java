package com.dp.android.elong;

import com.dp.android.ui.CustomDialogBuilder;

/**
 * Holds the loading and timeout dialogs that all JSONAsyncTaskLogin tasks share.
 */
public class AsyncTaskDialogManager
{
    public static CustomDialogBuilder s_loadingDialog;
    public static CustomDialogBuilder s_timeoutDialog;

    /**
     * Dismisses and drops both dialogs.
     */
    public static void clear()
    {
        destroyDialog(0);
        destroyDialog(1);
    }

    /**
     * 0 is the loading dialog, 1 the timeout dialog.
     */
    public static void destroyDialog(int which)
    {
        CustomDialogBuilder dialog = which == 0 ? s_loadingDialog : s_timeoutDialog;
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        if (which == 0)
        {
            s_loadingDialog = null;
        }
        else
        {
            s_timeoutDialog = null;
        }
    }
}
