/*
 * Draggable floating icon that stands in for the collapsed debug panel. Construction creates its
 * own DebugView, links it back and removes that panel's window again. It then attaches itself as
 * an overlay at (2, 2), so the icon is visible and the panel hidden. show and hide swap the two
 * windows. Dragging is done by MyOnTouchListener, which moves this window's layout params through
 * moveLevitatedSphere.
 */
package com.velralio.android.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.utils.Utils;

public class LevitatedSphereImageView extends ImageView {
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowLayoutParams;

    private DebugView mDebugView;

    private boolean isShow = true;

    public LevitatedSphereImageView(Context context) {
        this(context, null);
    }

    public LevitatedSphereImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevitatedSphereImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // hide is needed here because the DebugView constructor attaches its own window.
        mDebugView = new DebugView(getContext());
        mDebugView.setSphereImageView(this);
        mDebugView.hide();
        createLevitatedSphere(2, 2);
    }

    private void createLevitatedSphere(int createX, int createY) {
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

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
        if (Utils.hasAuthorFloatWin(getContext())) {
            mWindowLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            mWindowLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        mWindowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // As in DebugView, this later format replaces TRANSLUCENT.
        mWindowLayoutParams.format = PixelFormat.RGBA_8888;
        setPadding(30, 30, 30, 30);

        setFocusable(true);
        setFocusableInTouchMode(true);

        setImageResource(R.drawable.debug);

        mWindowManager.addView(this, mWindowLayoutParams);
    }

    /**
     * The argument is ignored: any call, even with null, installs a fresh MyOnTouchListener.
     * Nothing in this class makes that call, so dragging is enabled only once some caller does.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(new MyOnTouchListener());
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * 随着手指移动实现小球的移动功能
     */
    private void moveLevitatedSphere(int moveX, int moveY) {
        // Requires the window to be attached, since updateViewLayout works only on a view the
        // WindowManager holds.
        int mOffsetY = moveY;
        mWindowLayoutParams.x = moveX;
        mWindowLayoutParams.y = mOffsetY;
        mWindowManager.updateViewLayout(this, mWindowLayoutParams);
    }

    /**
     * Like DebugView.show, call only while the icon is hidden; the panel is hidden in the same
     * step.
     */
    public void show() {
        mWindowManager.addView(this, mWindowLayoutParams);
        isShow = true;

        if (mDebugView.isShow()) {
            mDebugView.hide();
        }
    }

    /**
     * Call only while the icon is shown; the panel appears in its place.
     */
    public void hide() {
        mWindowManager.removeView(this);
        isShow = false;

        if (!mDebugView.isShow()) {
            mDebugView.show();
        }
    }

    public void hideDebugView() {
        if (mDebugView.isShow()) {
            mDebugView.hide();
        }
    }

    /**
     * Holds the grab point inside the view from ACTION_DOWN for the later events of the same
     * gesture.
     */
    public class MyOnTouchListener implements OnTouchListener {
        private float mStartX = 0, mStartY = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int action = event.getAction();
            // Raw coordinates are screen-based; subtracting the status bar height measures y from
            // below the status bar.
            float x = event.getRawX(), y = event.getRawY() - Utils.getStatusBarHeight(getContext());

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // 点击开始位置坐标
                    mStartX = event.getX();
                    mStartY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // 随手指移动移动小球
                    int moveX = (int) (x - mStartX) - v.getPaddingLeft();
                    int moveY = (int) (y - mStartY) - v.getPaddingTop();
                    Log.i("Sphere", "moveX: " + moveX);
                    Log.i("Sphere", "moveY: " + moveY);
                    Log.i("Sphere", "deviceW: " + Utils.getScreenWidth(
                            getContext()));
                    Log.i("Sphere", "deviceH: " + Utils.getScreenHeight(
                            getContext()));
                    int offsetW = Utils.getScreenWidth(getContext())
                            - 100;
                    int offsetH = Utils.getScreenHeight(getContext())
                            - 100;
                    moveLevitatedSphere(Math.min(moveX, offsetW),
                            Math.min(moveY + 30, offsetH));
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 获取到手指处的横坐标和纵坐标
                    float currentPositionX = event.getX();
                    float currentPositionY = event.getY();

                    // 计算小球移动的距离
                    int offsetX = (int) (currentPositionX - mStartX);
                    int offsetY = (int) (currentPositionY - mStartY);

                    // 随手指移动移动小球
                    moveX = (int) (x - mStartX) - v.getPaddingLeft();
                    moveY = (int) (y - mStartY) - v.getPaddingTop();
                    // Either axis in range is enough because of the OR. With moveX -20 and moveY
                    // 300, past the 10dp lower bound, the window still moves, to x -20.
                    if ((moveX > 0 && moveX < Utils.getScreenWidth(getContext()) - Utils.dip2px(getContext(), 60))
                            || (moveY > Utils.dip2px(getContext(), 10) && moveY < Utils.getScreenHeight(getContext()))) {
                        moveLevitatedSphere(moveX, moveY);
                    }
                    break;
            }
            // Returning false leaves every event to the view's own onTouchEvent as well.
            return false;
        }
    }
}
