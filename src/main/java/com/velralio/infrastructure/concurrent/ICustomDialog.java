package com.velralio.infrastructure.concurrent;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A dialog that an async task shows while it runs (loading) or when it takes too long (timeout).
 */
public interface ICustomDialog
{
    boolean isShowing();

    void show();

    void dismiss();

    void setCancelable(boolean cancelable);

    void setCloseButton(DialogInterface.OnClickListener listener);

    void setPositiveButton(int resId, DialogInterface.OnClickListener listener);

    void setNegativeButton(int resId, DialogInterface.OnClickListener listener);

    Dialog getDialog();
}
