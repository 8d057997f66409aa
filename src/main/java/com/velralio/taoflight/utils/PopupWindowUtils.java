/*
 * Shows a full-screen popup that asks the user to type the code shown in an image loaded from
 * imageURL. The refresh button reloads the image. The confirm button passes the trimmed input to
 * the hosting activity's refreshByVerifyCode, and the close button calls its back method; both
 * dismiss the popup first. The listeners capture the popup, image view and options as final
 * locals, so each call builds an independent popup.
 */
package com.velralio.taoflight.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.base.activity.PluginBaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PopupWindowUtils
{

    /**
     * context must be a PluginBaseActivity, because the confirm and close handlers cast it. lyt
     * must contain the title, image, input, refresh, confirm and close views, or findViewById
     * returns null and the setup throws.
     */
    public static void popupNeedVerifyCodeDialog(final Activity context, int lyt, final String imageURL)
    {
        LayoutInflater inflate = LayoutInflater.from(context);
        View vPopDialog = inflate.inflate(lyt, null);
        TextView title = (TextView) vPopDialog.findViewById(R.id.bottom_popup_title);
        title.setText(context.getString(com.dp.android.elong.R.string.input_check_code));
        final ImageView verifyCodeImage = (ImageView) vPopDialog.findViewById(com.dp.android.elong.R.id.verify_code_image);
        final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.no_hotelpic)
                .showStubImage(R.drawable.no_hotelpic).cacheInMemory().build();
        ImageLoader.getInstance().displayImage(imageURL, verifyCodeImage, options);
        final TextView inputTextView = (TextView) vPopDialog.findViewById(com.dp.android.elong.R.id.verify_code_input);
        final View refreshButton = vPopDialog.findViewById(com.dp.android.elong.R.id.verify_code_refresh);
        refreshButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The options cache images in memory, so without clearing the cache the same URL
                // would redisplay the stored bitmap instead of requesting the URL again. This call
                // clears every cached image, not only this one.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().displayImage(imageURL, verifyCodeImage, options);
            }
        });
        final View okButton = vPopDialog.findViewById(com.dp.android.elong.R.id.confirm_button);
        final View closeButton = vPopDialog.findViewById(com.dp.android.elong.R.id.pop_dialog_close_button);

        // Focusable so the input field can take the keyboard; MATCH_PARENT in both directions
        // makes the popup cover the whole window.
        final PopupWindow window = new PopupWindow(vPopDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setAnimationStyle(com.velralio.android.payment.R.style.popoutwindow_animation);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        okButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                String inputCode = inputTextView.getText().toString().trim();
                // An empty or whitespace-only entry shows a toast and leaves the popup open for
                // another try.
                if (TextUtils.isEmpty(inputCode))
                {
                    Toast.makeText(context, com.dp.android.elong.R.string.input_check_code, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The popup is dismissed before the code is handed to the activity; the close
                // button follows the same order before calling back.
                window.dismiss();
                ((PluginBaseActivity)context).refreshByVerifyCode(inputCode);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                window.dismiss();
                ((PluginBaseActivity) context).back();
            }
        });
    }
    
}
