/*
 * Loading dialog whose close button cancels the bound request if any, dismisses itself, then
 * reports the same request to an optional close listener.
 */
package com.velralio.taoflight.base.dialogutil;

import android.content.Context;
import android.view.View;

import com.velralio.android.taoflight.R;

public class HttpLoadingDialog extends BaseHttpDialog {
    private IHttpLoadingCloseListener closelistener;

    public HttpLoadingDialog(Context context) {
        super(context);
        mainView.findViewById(R.id.dialog_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (request != null) {
                    // Cancel comes before the listener call, so the listener receives a request
                    // already cancelled, or null when no request was bound.
                    request.cancel();
                }
                dismiss();
                if (closelistener != null) {
                    closelistener.onHttpClose(request);
                }
            }
        });
    }

    @Override
    public void setParentView() {
        this.parentViewId = R.layout.dialog_loading;
    }

    /**
     * 设置事件监听器
     */
    public void bindOnCloseListener(IHttpLoadingCloseListener closelistener) {
        this.closelistener = closelistener;
    }
}
