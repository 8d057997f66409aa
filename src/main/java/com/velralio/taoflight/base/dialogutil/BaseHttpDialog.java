/*
 * Base for network-related dialogs built on a shared layout: the constructor lets the subclass
 * choose a layout id, inflates it as the content view and makes the dialog non-cancelable. Setters
 * then reveal and fill the message, title and button views by fixed ids, and a bound request is
 * kept for the subclasses' click handlers.
 */
package com.velralio.taoflight.base.dialogutil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velralio.android.taoflight.R;
import com.velralio.framework.netmid.ElongRequest;

public abstract class BaseHttpDialog extends Dialog {
    protected ElongRequest request;
    protected View mainView;
    /**
     * Layout resource id that setParentView must assign; init inflates it right after calling that
     * method.
     */
    protected int parentViewId;

    protected BaseHttpDialog(Context context) {
        super(context);
        // Runs from the constructor, so setParentView executes before any subclass field
        // initializers, and subclass constructors can use mainView only after super returns.
        init(context);
    }

    /*
     * 设置父层view
     */
    public abstract void setParentView();

    protected void init(Context context) {
        //设置Parent view id
        setParentView();
        //请求window无标题，必须放在前面
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //设置一个透明背景
        Window window = getWindow();
        // When getWindow returns null the transparent background is skipped.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        }

        //开始加载子层view
        LayoutInflater inflater = LayoutInflater.from(context);
        mainView = inflater.inflate(parentViewId, null);
        setContentView(mainView);

        //default do not cancelable.
        this.setCancelable(false);
    }

    //bind request
    public void bindRequest(ElongRequest request) {
        this.request = request;
    }

    /*
     * 基本信息显示模块
     */
    public void setMessage(String meassge) {
        mainView.findViewById(R.id.dialog_message).setVisibility(View.VISIBLE);
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_message);
        msgView.setText(meassge);

    }

    public void setTitle(String title) {
        // Visibility is toggled on the title container while the text goes into the separate title
        // view inside it.
        mainView.findViewById(R.id.dialog_title_container).setVisibility(View.VISIBLE);
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_title);
        msgView.setText(title);
    }

    /*
     * 按钮事件模块
     */
    public void setPositiveText(String positiveString) {
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_positive_button);
        msgView.setText(positiveString);
        msgView.setVisibility(View.VISIBLE);
    }

    public void setNegativeText(String negativeString) {
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_negative_button);
        msgView.setText(negativeString);
        msgView.setVisibility(View.VISIBLE);
    }

    public void setOnNegativeClickListener(View.OnClickListener onClickListener) {
        // A null listener is ignored, leaving the listener already attached to the button in
        // place.
        if (onClickListener != null) {
            TextView msgView = (TextView) mainView.findViewById(R.id.dialog_negative_button);
            msgView.setOnClickListener(onClickListener);
        }
    }

    public void setOnPositiveClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            TextView msgView = (TextView) mainView.findViewById(R.id.dialog_positive_button);
            msgView.setOnClickListener(onClickListener);
        }
    }

}
