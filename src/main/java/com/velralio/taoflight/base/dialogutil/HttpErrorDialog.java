/*
 * Error dialog on the normal layout whose positive button notifies a confirm listener with the
 * bound request and dismisses, while the negative button just dismisses. Static helpers build,
 * fill and show it in one call, one of them turning the negative button into a phone-call button.
 */
package com.velralio.taoflight.base.dialogutil;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velralio.android.taoflight.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.taoflight.utils.Utils;

/**
 * 密封errorHttp处理方式，同时提供多个创建方法
 */
public class HttpErrorDialog extends BaseHttpDialog implements View.OnClickListener {
    private IHttpErrorConfirmListener errConfirmListener;

    public HttpErrorDialog(Context context) {
        super(context);
        // Both buttons route through onClick below; mainView exists here because the superclass
        // constructor has already inflated the layout.
        mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
        mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
    }

    @Override
    public void setParentView() {
        this.parentViewId = R.layout.dialog_normal;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_positive_button) {
            // The listener is optional; with none set, the positive button only dismisses.
            if (errConfirmListener != null) {
                errConfirmListener.onHttpErrorConfirm(this.request);
            }
            dismiss();
        } else if (id == R.id.dialog_negative_button) {
            dismiss();
        }
    }

    /**
     * 设置事件监听器
     */
    public void setErrConfirmListener(IHttpErrorConfirmListener errConfirmListener) {
        this.errConfirmListener = errConfirmListener;
    }

    public static void ShowConfirm(Context context, ElongRequest request, String ErrorMessage, IHttpErrorConfirmListener errConfirmListener) {
        HttpErrorDialog dialog = new HttpErrorDialog(context);
        dialog.setErrConfirmListener(errConfirmListener);
        dialog.bindRequest(request);
        dialog.setMessage(ErrorMessage);
        dialog.setPositiveText("确定");
        dialog.show();
    }

    public static void ShowConfirmWithDail(final Context context, ElongRequest request, String ErrorMessage, IHttpErrorConfirmListener errConfirmListener, final String phoneNumber) {
        HttpErrorDialog dialog = new HttpErrorDialog(context);
        dialog.setErrConfirmListener(errConfirmListener);
        dialog.bindRequest(request);
        dialog.setMessage(ErrorMessage);
        dialog.setPositiveText("确定");
        dialog.setNegativeText("电话预定");
        // Replaces the constructor's handler on this button, so tapping it passes a number to
        // Utils.callServerPhone without dismissing; a null or empty phoneNumber uses the fixed
        // fallback number.
        dialog.setOnNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callServerPhone(context, TextUtils.isEmpty(phoneNumber) ? "4000000000" : phoneNumber);

            }
        });
        dialog.show();

    }

    public static void ShowConfirmWithDail(final Context context, ElongRequest request, String ErrorMessage, IHttpErrorConfirmListener errConfirmListener) {
        // Passes a null number, so the fixed fallback number is used.
        ShowConfirmWithDail(context, request, ErrorMessage, errConfirmListener, null);
    }

}
