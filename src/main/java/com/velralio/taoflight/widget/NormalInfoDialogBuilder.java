/*
 * Fluent builder that fills one NormalInfoDialog.BuildCustomDialogSetting and hands it to the
 * dialog in create(). Each setter writes a field and returns this, so calls can be chained; the
 * int overloads resolve a string resource through the context and delegate to the String versions.
 * create() passes this same settings object, and the dialog reads it at each show(), so setter
 * calls made after create() change what later show() calls display.
 */
package com.velralio.taoflight.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class NormalInfoDialogBuilder {
    /**
     * Starts with widthType 2 and no close view; cancelable starts false as a Java field default.
     */
    private NormalInfoDialog.BuildCustomDialogSetting dialogSetting;
    private Context m_context;

    /**
     * Can be called more than once, and every dialog created this way shares the same settings.
     */
    public NormalInfoDialog create() {
        return new NormalInfoDialog(this.m_context, this.dialogSetting);
    }

    public NormalInfoDialogBuilder(Context context) {
        this.dialogSetting = new NormalInfoDialog.BuildCustomDialogSetting();
        this.m_context = context;
    }

    public NormalInfoDialogBuilder setTitle(String str) {
        this.dialogSetting.title = str;
        return this;
    }

    /**
     * An id of zero or less is ignored and leaves any title set earlier in place; the same rule
     * holds for the other int overloads.
     */
    public NormalInfoDialogBuilder setTitle(int resID) {
        if (resID > 0) {
            setTitle(this.m_context.getString(resID));
        }
        return this;
    }

    public NormalInfoDialogBuilder setMessage(String str) {
        this.dialogSetting.message = str;
        return this;
    }

    public NormalInfoDialogBuilder setMessage(int resID) {
        if (resID > 0) {
            setMessage(this.m_context.getString(resID));
        }
        return this;
    }

    public NormalInfoDialogBuilder setContentView(View view) {
        // A null view is ignored, so once a content view is set, this method cannot clear it.
        if (view != null) {
            this.dialogSetting.otherView = view;
        }
        return this;
    }

    public NormalInfoDialogBuilder setPositiveButton(String str,
            DialogInterface.OnClickListener listener) {
        this.dialogSetting.positiveButtonText = str;
        this.dialogSetting.positiveButtonListner = listener;
        return this;
    }

    public NormalInfoDialogBuilder setPositiveButton(int resID,
            DialogInterface.OnClickListener listener) {
        if (resID > 0) {
            setPositiveButton(this.m_context.getString(resID), listener);
        }
        return this;
    }

    public NormalInfoDialogBuilder setNegativeButton(String str,
            DialogInterface.OnClickListener listener) {
        this.dialogSetting.negativeButtonText = str;
        this.dialogSetting.negativeButtonListner = listener;
        return this;
    }

    public NormalInfoDialogBuilder setNegativeButton(int resID,
            DialogInterface.OnClickListener listener) {
        if (resID > 0) {
            setNegativeButton(this.m_context.getString(resID), listener);
        }
        return this;
    }

    /**
     * The listener alone does not show the close view; showCloseImageViewButton must also be
     * called.
     */
    public NormalInfoDialogBuilder setCloseButton(DialogInterface.OnClickListener listener) {
        this.dialogSetting.closeButtonListner = listener;
        return this;
    }

    public NormalInfoDialogBuilder setNeutralButton(String str,
            DialogInterface.OnClickListener listener) {
        this.dialogSetting.neutralButtonText = str;
        this.dialogSetting.neutralButtonListner = listener;
        return this;
    }

    public NormalInfoDialogBuilder setCancelable(boolean bEnable) {
        this.dialogSetting.cancelable = bEnable;
        return this;
    }

    public NormalInfoDialogBuilder showCloseImageViewButton() {
        this.dialogSetting.showCloseImageButton = true;
        return this;
    }

    /**
     * Accepts any int, but only 0, 1 and 2 change the window width in NormalInfoDialog.initDialog.
     */
    public NormalInfoDialogBuilder setWidthType(int widthType) {
        this.dialogSetting.widthType = widthType;
        return this;
    }

    public NormalInfoDialogBuilder setObserver(NormalInfoDialog.Observer observer) {
        this.dialogSetting.observer = observer;
        return this;
    }
}
