/*
 * Timeout dialog with fixed message and button texts: continue reports the bound request to the
 * listener's onHttpContinue, cancel cancels the request, and both dismiss.
 */
package com.velralio.taoflight.base.dialogutil;

import android.content.Context;
import android.view.View;

import com.velralio.android.taoflight.R;

public class HttpTimeoutDialog extends BaseHttpDialog implements View.OnClickListener {
    private IHttpErrorConfirmListener confirmlistener;

    public HttpTimeoutDialog(Context context) {
        super(context);
        mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
        mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
        // These setters run after super returns, when mainView already exists.
        setPositiveText("继续");
        setNegativeText("取消");
        setMessage("网络不给力");
    }

    @Override
    public void setParentView() {
        this.parentViewId = R.layout.dialog_normal;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_positive_button) {
            if (confirmlistener != null) {
                confirmlistener.onHttpContinue(this.request);
            }
            dismiss();
        } else if (id == R.id.dialog_negative_button) {
            // A null request is skipped; the dialog is dismissed either way.
            if (request != null) {
                request.cancel();
            }
            dismiss();
        }
    }

    /**
     * 设置事件监听器
     */
    public HttpTimeoutDialog bindHttpErrorConfirmListener(IHttpErrorConfirmListener confirmlistener) {
        this.confirmlistener = confirmlistener;
        // Returns the dialog so binding can be chained with other calls.
        return this;
    }
}
