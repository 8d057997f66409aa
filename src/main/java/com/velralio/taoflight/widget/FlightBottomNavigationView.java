/*
 * Builds the horizontal bottom bar of the flight search screen. It first shows a fixed layout
 * whose order-list entry opens the order page; setData replaces that layout with one inflated
 * button per supplied entry. Each button loads its normal and pressed icons through ImageLoader
 * into a shared helper, swaps them on touch down and up, and on click opens its web URL or, when
 * there is no URL, acts on its link code. Pages that need a signed-in user start LoginActivity for
 * a result with ACTIVITY_LOGIN. getContext() is cast to Activity for this, so the view must live
 * in an Activity context.
 */
package com.velralio.taoflight.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.activity.others.LoginActivity;
import com.velralio.android.taoflight.R;
import com.velralio.myelong.usermanager.User;
import com.velralio.taoflight.countly.EventReportTools;
import com.velralio.taoflight.entity.response.BottomButtonResp;
import com.velralio.taoflight.utils.IntentUtils;
import com.velralio.taoflight.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class FlightBottomNavigationView extends LinearLayout implements View.OnClickListener {
    /**
     * Request code for every login launch from this bar; the host activity receives it in
     * onActivityResult.
     */
    private static final int ACTIVITY_LOGIN = 4;
    public FlightBottomNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        initView();
    }

    private void initView() {
        // Inflated with attachToRoot false and then added, so its layout params come from this
        // LinearLayout.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_flight_search_bottom_navigation, this, false);
        // Only the order-list id is handled in onClick; a tap on the order-ticket view matches no
        // case in the switch.
        rootView.findViewById(R.id.bottom_order_tickcet).setOnClickListener(this);
        rootView.findViewById(R.id.bottom_myorderlist).setOnClickListener(this);
        addView(rootView);
    }

    public void setData(@NonNull List<BottomButtonResp.BottomButton> buttons) {
        // Drops the default layout from initView and any earlier buttons, so repeated calls do not
        // stack.
        removeAllViews();
        for (final BottomButtonResp.BottomButton bottomButton : buttons) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_navigatin_button, this, false);
            TextView textView = (TextView) rootView.findViewById(R.id.bottom_button_text);
            final ImageView imageview = (ImageView) rootView.findViewById(R.id.bottom_button_image);
            textView.setText(bottomButton.buttonName);
            textView.setTextSize(11);
            textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
            textView.setTextColor(Utils.parseColor("#888888", "#888888"));

            // Icons and touch swapping are set up only when a normal image URL exists; otherwise
            // the button shows only its text.
            if (!TextUtils.isEmpty(bottomButton.normalImg)) {
                // One helper per button receives both image loads and keeps the two bitmaps apart
                // by URL.
                final BottomNavigationViewImageLoaderHelper loaderHelper = new BottomNavigationViewImageLoaderHelper(textView, imageview, bottomButton);
                ImageLoader.getInstance().loadImage(bottomButton.normalImg, loaderHelper);
                if (!TextUtils.isEmpty(bottomButton.selectImg)) {
                    ImageLoader.getInstance().loadImage(bottomButton.selectImg, loaderHelper);
                }
                rootView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Keeps the normal icon if the pressed image was never given or
                                // has not loaded yet.
                                if (loaderHelper.selectBitmap != null) {
                                    imageview.setImageBitmap(loaderHelper.selectBitmap);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // ACTION_UP restores the normal icon; if normalBitmap has not
                                // loaded yet, the image is cleared.
                                imageview.setImageBitmap(loaderHelper.normalBitmap);
                                break;
                        }
                        // Returning false leaves the event to the view, so the click listener
                        // below still fires.
                        return false;
                    }
                });
            }
            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bottomButton.url)) {//H5
                        // Any button with a URL requires login; the extra key is the string form
                        // of the comefrom value 22, and its value is the whole button object.
                        if (!User.getInstance().isLogin()) {//如果没登陆跳转登陆页
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            //接下来设置登录成功后跳转的页面
                            intent.putExtra("comefrom", 22);
                            intent.putExtra(String.valueOf(22), bottomButton);
                            ((Activity) getContext()).startActivityForResult(intent, ACTIVITY_LOGIN);
                        } else {
                            IntentUtils.goToWebViewPage(getContext(), bottomButton.url, bottomButton.buttonName);
                        }
                    }else {
                        // Without a URL, only link 5 does anything; other codes are ignored.
                        switch (bottomButton.link) {
                            case 5://我的订单
                                gotoFlightOrderPage();
                                break;
                        }
                    }
                }
            });
            addView(rootView);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_myorderlist:
                gotoFlightOrderPage();
                break;
        }
    }

    private void gotoFlightOrderPage() {
        // The event is reported before the login check, so it is sent whether or not the user is
        // signed in.
        EventReportTools.sendPageSpotEvent("FlightPage", "HomeTabBar5");
        if (!User.getInstance().isLogin()) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            // 接下来设置登录成功后跳转的页面
            intent.putExtra("comefrom", 0);
            ((Activity) getContext()).startActivityForResult(intent, ACTIVITY_LOGIN);
        } else {
            IntentUtils.gotoFlightOrderPage(getContext());
        }
    }

    /**
     * Listener shared by a button's two image loads; its bitmap fields hold whichever images have
     * arrived so far.
     */
    private class BottomNavigationViewImageLoaderHelper implements ImageLoadingListener {

        final BottomButtonResp.BottomButton bottomButton;
        final TextView textView;
        final ImageView imageView;

        BottomNavigationViewImageLoaderHelper(TextView textView, ImageView imageView, BottomButtonResp.BottomButton bottomButton) {
            this.bottomButton = bottomButton;
            this.textView = textView;
            this.imageView = imageView;
        }
        Bitmap normalBitmap;
        Bitmap selectBitmap;

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A URL that matches both images counts as the normal one only.
            if (imageUri.equals(bottomButton.normalImg)) {
                normalBitmap = loadedImage;
            } else if (imageUri.equals(bottomButton.selectImg)) {
                selectBitmap = loadedImage;
            }

            // Every completion redraws with the normal bitmap, so the icon stays empty until the
            // normal image arrives, even if the pressed one loads first.
            imageView.setImageBitmap(normalBitmap);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

}
