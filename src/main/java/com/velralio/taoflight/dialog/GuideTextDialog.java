/*
 * Shows a feature-guide message with a close button whose caption also comes from the guide.
 * Builder constructs the dialog and passes the FunctionGuide to setData. renderConvertView looks
 * up both views, fills them from the guide's showText and closeText, and sends their clicks to
 * onClick, where only the close button has an effect.
 */
package com.velralio.taoflight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.base.dialog.BaseDialog;
import com.velralio.taoflight.entity.response.FunctionGuide;

public class GuideTextDialog extends BaseDialog<FunctionGuide> implements View.OnClickListener {

    TextView tvGuideContent;
    Button btnClose;

    private GuideTextDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.guide_text_dialog;
    }

    @Override
    protected void renderConvertView(View convertView, FunctionGuide functionGuide) {
        tvGuideContent = (TextView) convertView.findViewById(R.id.tv_guide_content);
        tvGuideContent.setOnClickListener(this);
        btnClose = (Button) convertView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);

        // The guide must be non-null, since both of its fields are read without a check.
        tvGuideContent.setText(functionGuide.showText);
        btnClose.setText(functionGuide.closeText);
    }

    public static class Builder {
        private Context context;
        private FunctionGuide functionGuide;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFunctionGuide(FunctionGuide functionGuide) {
            this.functionGuide = functionGuide;
            return this;
        }

        public GuideTextDialog create() {
            GuideTextDialog guideTextDialog = new GuideTextDialog(context);
            guideTextDialog.setData(functionGuide);
            return guideTextDialog;
        }
    }

    @Override
    public void onClick(View v) {
        // The content text is registered with this listener too, but its id matches no case, so
        // tapping it does nothing.
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
        }
    }
}
