/*
 * Shows a feature-guide picture in a dialog whose image view is sized from the screen height, with
 * two controls that close it. The private constructor leaves the nested Builder as the way to
 * build it: Builder passes a FunctionGuide to setData and the picture to setBitmap.
 * renderConvertView later sizes the ImageView, shows mBitmap and routes both close controls to
 * onClick, which dismisses the dialog.
 */
package com.velralio.taoflight.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.base.dialog.BaseDialog;
import com.velralio.taoflight.entity.response.FunctionGuide;
import com.velralio.taoflight.utils.Utils;

public class GuideImageDialog extends BaseDialog<FunctionGuide> implements View.OnClickListener {
    /**
     * Picture to display. It must be set by the time renderConvertView runs, because a null value
     * there leaves the image empty and the close controls without listeners.
     */
    private Bitmap mBitmap;
    private GuideImageDialog(Context context) {
        super(context);
    }

    ImageView ivGuide;
    @Override
    protected int getLayoutResId() {
        return R.layout.guide_image_dialog;
    }

    @Override
    protected void renderConvertView(View convertView, FunctionGuide functionGuide) {
        if (mBitmap != null) {
            convertView.findViewById(R.id.guide_image_close).setOnClickListener(this);
            convertView.findViewById(R.id.btn_close).setOnClickListener(this);
            ivGuide = (ImageView) convertView.findViewById(R.id.iv_guide);

            // Height is half the screen height and width is that height divided by 1.15,
            // truncated. A 1920-pixel-high screen gives 960 high and 834 wide (960 / 1.15 ≈
            // 834.8).
            int height = Utils.getScreenHeight(getContext())/2;
            int width = (int) (height / 1.15);
            // This cast requires the image view's parent in guide_image_dialog to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivGuide.getLayoutParams();
            lp.height = height;
            lp.width = width;
            ivGuide.setLayoutParams(lp);
            ivGuide.setImageBitmap(mBitmap);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public static class Builder {
        private Context context;
        private FunctionGuide functionGuide;
        private Bitmap bitmap;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFunctionGuide(FunctionGuide functionGuide) {
            this.functionGuide = functionGuide;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public GuideImageDialog create() {
            GuideImageDialog guideImageDialog = new GuideImageDialog(context);
            guideImageDialog.setData(functionGuide);
            guideImageDialog.setBitmap(bitmap);
            return guideImageDialog;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_image_close:
            case R.id.btn_close:
                dismiss();
                break;
        }
    }
}
