/*
 * Generic dialog base that inflates a subclass layout and fills it from a data object of type T
 * when the dialog is first created, then sizes its window on every show. Callers set the data, and
 * optionally an animation and tap-to-dismiss, before the first show, because onCreate reads them
 * only once.
 */
package com.velralio.taoflight.base.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.velralio.android.taoflight.R;

public abstract class BaseDialog<T> extends Dialog {
    public static final int WIDTH_TYPE_MATCH_PARENT = 1;
    public static final int WIDTH_TYPE_WRAP_WIDTH = 2;
    public static final int WIDTH_TYPE_WRAP_CONTENT = 3;

    private int mWidthType = WIDTH_TYPE_MATCH_PARENT;

    private Animation animation;
    private boolean dismissEnable;

    protected BaseDialog(Context context) {
        super(context, R.style.couponsDialogTheme);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Data passed to renderConvertView; while it is null, onCreate sets no content view at all.
     */
    protected T t;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (t != null) {
            // Inflated with a null root, so the layout root's own size params are not applied; the
            // window size is set in show() instead.
            View convertView = LayoutInflater.from(getContext()).inflate(getLayoutResId(), null);
            renderConvertView(convertView, t);
            if (animation != null) {
                convertView.setAnimation(animation);
            }
            if (dismissEnable) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            setContentView(convertView);
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        assert window != null;
        // Both dimensions start as MATCH_PARENT; WIDTH_TYPE_WRAP_CONTENT wraps width and falls
        // through to wrap height, WIDTH_TYPE_WRAP_WIDTH wraps only height, and any other value
        // keeps both matching the parent.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        switch (mWidthType) {
            case WIDTH_TYPE_WRAP_CONTENT:
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            case WIDTH_TYPE_WRAP_WIDTH:
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            default:

                break;
        }
        // Attributes are applied after super.show(), so the sizing is reapplied on each show.
        window.setAttributes(lp);
    }

    protected abstract int getLayoutResId();

    protected abstract void renderConvertView(View convertView, T t);

    public void setData(T t) {
        this.t = t;
    }

    public void setWidthType(int widthType) {
        this.mWidthType = widthType;
    }

    protected void setAnimation(Animation animation) {
        this.animation = animation;
    }

    protected void setDismissEnable(boolean dismissEnable) {
        this.dismissEnable = dismissEnable;
    }
}
