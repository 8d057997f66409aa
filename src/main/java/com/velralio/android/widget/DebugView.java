/*
 * Floating debug panel that is added straight to the WindowManager as its own overlay window,
 * outside any activity layout. Construction inflates flight_debug_layout, wires its five click
 * targets to this view and attaches the window at (2, 2), so a new DebugView is already on screen
 * and isShow starts true. show and hide add and remove the window and keep isShow in step.
 * LevitatedSphereImageView uses them to swap between this panel and its icon, and the collapse
 * button calls back into the icon given by setSphereImageView.
 */
package com.velralio.android.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.activity.FlightDebugActivity;
import com.velralio.taoflight.utils.DebugUtils;
import com.velralio.taoflight.utils.Utils;
import com.velralio.utils.BDLocationManager;

public class DebugView extends LinearLayout implements View.OnClickListener {
    /**
     * Values sent as the "debugType" extra to FlightDebugActivity.
     */
    public static final int DEBUG_SERVER = 0;
    public static final int DEBUG_SHOW_LOG = 1;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowLayoutParams;

    private LevitatedSphereImageView mSphereImageView;

    private boolean isShow = true;

    public DebugView(Context context) {
        this(context, null);
    }

    public DebugView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebugView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // the single child of this LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.flight_debug_layout, this, false);
        addView(view);

        view.findViewById(R.id.click_pack_up).setOnClickListener(this);
        view.findViewById(R.id.home_debug_server).setOnClickListener(this);
        view.findViewById(R.id.home_debug_show_log).setOnClickListener(this);
        view.findViewById(R.id.home_debug_goto_h5).setOnClickListener(this);
        view.findViewById(R.id.home_debug_virtual_location).setOnClickListener(this);

        createLevitatedSphere(2, 2);
    }

    private void createLevitatedSphere(int createX, int createY) {
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        // With START | TOP gravity, the x and y set below are pixel offsets from the top-left
        // corner; the constructor passes 2 and 2.
        mWindowLayoutParams = new WindowManager.LayoutParams();
        // pixel format, 半透明
        mWindowLayoutParams.format = PixelFormat.TRANSLUCENT;
        // 设置对齐方式
        mWindowLayoutParams.gravity = Gravity.START | Gravity.TOP;
        // 透明度
        mWindowLayoutParams.alpha = 1f;
        // 位置
        mWindowLayoutParams.x = createX;
        mWindowLayoutParams.y = createY;
        // 指定大小
        mWindowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // TYPE_SYSTEM_ALERT (TYPE_APPLICATION_OVERLAY on Android 8 and later) is used when
        // Utils.hasAuthorFloatWin returns true; otherwise the window falls back to TYPE_TOAST.
        if (Utils.hasAuthorFloatWin(getContext())) {
            mWindowLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            mWindowLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // Not focusable, so the overlay never takes key focus and touches outside it go to the
        // windows behind. WATCH_OUTSIDE_TOUCH still lets it see those touches as ACTION_OUTSIDE,
        // and LAYOUT_NO_LIMITS lets it extend past the screen edges.
        mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        mWindowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // This replaces the TRANSLUCENT format set above, so the window ends up RGBA_8888.
        mWindowLayoutParams.format = PixelFormat.RGBA_8888;
        setPadding(30, 30, 30, 30);

        setFocusable(true);
        setFocusableInTouchMode(true);

        mWindowManager.addView(this, mWindowLayoutParams);
    }

    /**
     * Call only while hidden: isShow mirrors attachment, and adding a view the WindowManager
     * already holds fails.
     */
    public void show() {
        mWindowManager.addView(this, mWindowLayoutParams);
        isShow = true;
    }

    /**
     * Call only while shown, for the same reason in reverse.
     */
    public void hide() {
        mWindowManager.removeView(this);
        isShow = false;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setSphereImageView(LevitatedSphereImageView mSphereImageView) {
        this.mSphereImageView = mSphereImageView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Collapses the panel back to the icon; setSphereImageView must have run first, or
            // this click throws on a null icon.
            case R.id.click_pack_up:
                hide();
                if (!mSphereImageView.isShow()) {
                    mSphereImageView.show();
                }
                break;
            case R.id.home_debug_server:
                goToDebugPager(DEBUG_SERVER);
                break;
            case R.id.home_debug_show_log:
                goToDebugPager(DEBUG_SHOW_LOG);
                break;
            case R.id.home_debug_goto_h5:
                DebugUtils.goToH5Debug(getContext());
                break;
            case R.id.home_debug_virtual_location:
                // 把调试模式的开关改为可以修改的状态
                BDLocationManager.getInstance().isTest = true;
                DebugUtils.showVirtualLocationDialog(getContext());
                break;
        }
    }

    private void goToDebugPager(int debugType) {
        Intent intent = new Intent(getContext(), FlightDebugActivity.class);
        intent.putExtra("debugType", debugType);
        getContext().startActivity(intent);
    }
}
