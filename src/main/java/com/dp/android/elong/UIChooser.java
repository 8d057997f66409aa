/*
 * Overlays a transparent debug console on an activity. Once a hard shake along the device's y axis
 * toggles it on, it reports which clickable view lies under the user's finger. init registers the
 * accelerometer listener and adds the console as a full-screen window. work receives touch events
 * with the root view and, on down and move, walks the view tree for a visible view that has a
 * click or checked-change listener and contains the touch point. The match's id, size, position
 * and hierarchy path go into the shared CP object and chooseView fields, which Console.onDraw
 * reads every frame to draw a text panel, a highlight box and a snapshot of the view.
 */
package com.dp.android.elong;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class UIChooser {

    private Console console;             //控件选中面板
    private Context context;
    /**
     * Converts pixel sizes to a 480-wide reference. initConsole sets it to 480 divided by the
     * display width, so on a 1080-pixel-wide screen it is about 0.444.
     */
    private float scale = 1.0f;           //以480为基准的屏幕宽度缩放比例
    private SensorManager sensorManager;  //重力管理器
    private Shake shake;
    /**
     * Toggled by Shake; work ignores every touch while it is false.
     */
    public boolean isShow = false;       //可视面板是否可视，默认为不现实
    private CP cp = new CP();             //控制面板
    private String viewPath = "";
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Hierarchy path of the view being visited during the tree walk, one entry per level, such as
     * "FrameLayout[1]".
     */
    Stack<String> path = new Stack<String>();
    /**
     * Reused by the posted runnable in setViewData to receive getLocationOnScreen output.
     */
    private int[] location = new int[2];
    /**
     * Geometry of the selected view in raw screen pixels. The posted runnable in setViewData
     * writes it on the UI thread, and Console.printChooseBox reads it to place the highlight.
     */
    private int chooseViewWidth = 0;
    private int chooseViewHeight = 0;
    private int chooseViewPosX = 0;
    private int chooseViewPosY = 0;

    private View rootView;
    private int screenWidth;
    private int screenHeight;
    private int statusBarHeight; // 状态标高度



    public UIChooser(Context context) {
        this.context = context;
    }

    /* 控制面板，可根据需求自己定义 */
    public static class CP {
        /**
         * Each string is the display text for one console line. Until the first touch or selection
         * they hold their own key names, and setViewData sets empty strings when the view has no
         * id.
         */
        public String K_PX = "K_PX";
        public String K_PY = "K_PY";
        public String K_ID = "K_ID";
        public String K_W = "K_W";
        public String K_H = "K_H";
        public String K_CPX = "K_CPX";
        public String K_CPY = "K_CPY";
        public String K_IDNAME = "K_IDNAME";
        public String K_PATH = "K_PATH";

        /**
         * Last matched view; printChoose draws a snapshot of it.
         */
        public View chooseView;
    }

    /**
     * Uses the given context's display metrics, so the result follows the user's font size
     * setting.
     */
    private float sp2px(Context context, float spVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources().getDisplayMetrics());
    }

    private float dp2px(Context context, float spVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spVal, context.getResources().getDisplayMetrics());
    }

    /* 重力监控,当检测到值超过阈值时放开开启"页面功能选中"面板的开关 */
    public class Shake implements SensorEventListener {

        private Context context;
        private long time;
        /**
         * Threshold in m/s² on the absolute y reading; gravity alone gives about 9.8 at rest, so
         * roughly double that is needed.
         */
        private final int ACCELERATE_VALUE = 19;        //重力响应的值，设置越高反响需要越剧烈

        public Shake(Context c) {
            context = c;
            // Starting the clock here means no toggle can fire within the first second after
            // registration.
            time = System.currentTimeMillis();
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            float x = Math.abs(values[0]);
            float y = Math.abs(values[1]);
            float z = Math.abs(values[2]);

            // Only the y axis is tested; x and z are read just for the log line.
            if (y >= ACCELERATE_VALUE) {   //当感受到y轴向上或向下有大响应摇晃时，实现效果

                // Readings arrive at the fastest sensor rate, so one shake crosses the threshold
                // many times; the 1000 ms gap makes it toggle once.
                if ((System.currentTimeMillis() - time) >= 1000) {   //防止反响太大产生多次事件响应
                    time = System.currentTimeMillis();

                    isShow = isShow ? false : true;

                    // The console is null until initConsole has run; in that case only the flag
                    // changes.
                    if(console != null) {
                        if (isShow) {
                            console.setVisibility(View.VISIBLE);
                        } else {
                            console.setVisibility(View.GONE);
                        }
                    }

                    Log.v("lsyshake", "x is :" + x + " y is :" + y + " z is :" + z);

                    Toast.makeText(context, (isShow ? "打开": "关闭") + "调试", Toast.LENGTH_SHORT).show();        //弹出打开或关闭调试面板的提示

                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    // 注册重力监听器
    private void registShake(Context context) {
        // Guarded so a repeated init does not register a second listener; unregistShake clears
        // both fields so registration can happen again.
        if (shake == null && sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            shake = new Shake(context);
            //注册摇晃监听事件，使用最快的采样频率
            sensorManager.registerListener(shake, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    // 销毁重力监听器
    private void unregistShake() {
        if (shake != null && sensorManager != null) {
            //注销摇晃监听事件
            sensorManager.unregisterListener(shake);
            shake = null;
            sensorManager = null;
        }
    }

    @SuppressWarnings("ResourceType")
    private void initConsole(Activity act) {
        Resources resources = act.getResources();
        // System dimension resource for the status bar height, used to shift the highlight box
        // from screen coordinates to console coordinates.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resources.getDimensionPixelSize(resourceId);

        // Default root for forwarded touches until work supplies another.
        this.rootView = act.getWindow().getDecorView();

        WindowManager wm = act.getWindowManager();
        this.screenWidth = wm.getDefaultDisplay().getWidth();
        this.screenHeight = wm.getDefaultDisplay().getHeight();

        // init again replaces the console window instead of stacking a second one.
        if (console != null) {
            wm.removeView(console);
        }
        console = new Console(act);

        // Full-screen overlay over the app (TYPE_PHONE, or TYPE_APPLICATION_OVERLAY on Android 8 and
        // later). FLAG_NOT_FOCUSABLE keeps key input with the activity. This window type needs the
        // overlay (SYSTEM_ALERT_WINDOW) permission.
        LayoutParams p = new LayoutParams();
        p.x = 0;
        p.y = 0;
        p.width = wm.getDefaultDisplay().getWidth();
        p.height = wm.getDefaultDisplay().getHeight();
        p.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? LayoutParams.TYPE_APPLICATION_OVERLAY : LayoutParams.TYPE_PHONE;
        p.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        p.format = PixelFormat.TRANSLUCENT;
        p.gravity = Gravity.LEFT | Gravity.TOP;
        wm.addView(console, p);

        scale = ((float)480) / wm.getDefaultDisplay().getWidth();
        console.setBackgroundColor(Color.TRANSPARENT);
        // Hidden until a shake sets isShow.
        console.setVisibility(View.GONE);

        // The overlay sits above the activity, so touches reach it first. They are handed on to
        // the root view so the app keeps responding, and the listener returns false, so it does
        // not consume the event.
        console.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rootView != null)
                    rootView.dispatchTouchEvent(event);
                return false;
            }
        });
    }

    /**
     * Registers the shake listener, then builds or rebuilds the console window; it needs a live
     * activity for its window manager and decor view.
     */
    public void init(Activity act) {
        registShake(act);
        initConsole(act);
    }

    /**
     * View Touch Listener 用于原来View的事件得到处理，同时主要功能的注入主要放在其中
     *
     * @param rootView
     * @param event
     */
    public void work(View rootView, MotionEvent event) {
        // Stores the root so the console's touch forwarding targets the same tree.
        this.rootView = rootView;
        if (isShow) {
            // Raw coordinates are screen-absolute, matching getLocationOnScreen as used by
            // isInView.
            cp.K_PX = (int)event.getRawX() + "";
            cp.K_PY = (int)event.getRawY() + "";

            // Down and move run the same hit test, so dragging the finger updates the selection
            // continuously; cancel and up change nothing. Exceptions from the walk are printed and
            // dropped.
            if(event.getAction() == MotionEvent.ACTION_MOVE) {
                try {
                    headFillClickableViewRedRect(rootView, event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(event.getAction() == MotionEvent.ACTION_DOWN) {
                try {
                    headFillClickableViewRedRect(rootView, event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if(event.getAction() == MotionEvent.ACTION_CANCEL) {
            } else if(event.getAction() == MotionEvent.ACTION_UP) {

            }
        }
    }

    private class Console extends View {

        public final int FONT_SIZE = 14;
        private Paint paint = new Paint();
        private TextPaint tpB = new TextPaint();
        private TextPaint tpW = new TextPaint();
        /**
         * Alpha of the highlight box, changed by addD each frame and bounded by the checks in
         * printChooseBox.
         */
        private float printChooseBoxA = 0;
        private float addD = 1f;
        /**
         * Bottom of the text block from the previous frame; the gray background is drawn before
         * printConsole recomputes it.
         */
        private int grayHeight;
        private List<String> printList = new ArrayList<String>();

        public Console(Context context) {
            super(context);
            tpB.setColor(Color.BLACK);
            tpB.setTextSize(40);
            tpB.setAntiAlias(true);

            tpW.setColor(Color.WHITE);
            tpW.setTextSize(40);
            tpW.setAntiAlias(true);
        }

        public Console(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public Console(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            paint.setColor(Color.BLACK);
            paint.setAlpha(127);
            paint.setStyle(Paint.Style.FILL);

            // Translucent black strip (alpha 127) behind the text lines.
            canvas.drawRect(0, 0, screenWidth, grayHeight, paint);
            printChooseBox(canvas);
            printConsole(canvas);
            printChoose(canvas);
            // Requests the next frame at once, so the console redraws continuously and picks up
            // values changed by work and by the posted runnable in setViewData.
            invalidate();
        }

        private void printChooseBox(Canvas canvas) {
            printChooseBoxA = printChooseBoxA + addD;
            if (printChooseBoxA > 255) {
                printChooseBoxA = 255;
                addD = -1f;
            }
            if (printChooseBoxA < 150) {
                printChooseBoxA = 100;
                addD = 1f;
            }

            paint.setColor(Color.BLUE);
            paint.setAlpha((int) printChooseBoxA);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(20.0f);
            // The screen-based y values are reduced by statusBarHeight, treating the console's
            // origin as lying that far below the top of the screen.
            canvas.drawRect(chooseViewPosX, chooseViewPosY - statusBarHeight
                    , chooseViewPosX + chooseViewWidth
                    , chooseViewPosY + chooseViewHeight - statusBarHeight, paint);
        }

        private void printChoose(Canvas canvas) {
            if (cp.chooseView != null) {
                // The drawing cache gives a bitmap of the view's current rendering, or null.
                cp.chooseView.setDrawingCacheEnabled(true);
                Bitmap bitmap = cp.chooseView.getDrawingCache();

                // Snapshots wider than half the screen are drawn at half size. For example, on a
                // 1080-pixel screen an 800-pixel-wide snapshot becomes 400 wide, and its height is
                // halved too.
                if(bitmap != null && bitmap.getWidth() > screenWidth/2) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(0.5f, 0.5f);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }

                if (bitmap != null) {
                    // Right-aligned at the top of the screen over a white card with 8 dp rounded
                    // corners.
                    int px = screenWidth - bitmap.getWidth();
                    int py = 0;
                    int tw = bitmap.getWidth();
                    int th = bitmap.getHeight();
                    paint.setColor(Color.WHITE);
                    paint.setStyle(Paint.Style.FILL);
                    RectF rect = new RectF();
                    rect.left = px;
                    rect.top = py;
                    rect.right = px + tw;
                    rect.bottom = py + th;
                    canvas.drawRoundRect(rect, dp2px(context, 8), dp2px(context, 8), paint);
                    canvas.drawBitmap(bitmap, px, py, null);
                }
            }
        }

        private void printConsole(Canvas canvas) {
            int bpx = 0;
            // The first line starts 14 sp below the top; each later line starts the drawn height
            // plus 10 pixels below the one before.
            int bpy = (int) sp2px(context, FONT_SIZE);
            int bpyD = (int) (sp2px(context, FONT_SIZE) * 1.5f);

            // Rebuilt every frame from cp in a fixed order; null entries are skipped.
            printList.clear();

            if (cp.K_PX != null) {
                printList.add("px:" + cp.K_PX);
            }

            if (cp.K_PY != null) {
                printList.add("py:" + cp.K_PY);
            }

            if (cp.K_ID != null) {
                printList.add("id:" + cp.K_ID);
            }

            if(cp.K_W != null){
                printList.add("view width:" + cp.K_W);
            }

            if(cp.K_H != null){
                printList.add("view height:" + cp.K_H);
            }

            if(cp.K_CPX != null){
                printList.add("view posx:" + cp.K_CPX);
            }

            if(cp.K_CPY != null){
                printList.add("view posy:" + cp.K_CPY);
            }

            if (cp.K_IDNAME != null) {
                printList.add("id name:" + cp.K_IDNAME);
            }

            if (cp.K_PATH != null) {
                printList.add("path:" + cp.K_PATH);
            }

            // bpyD is replaced by the returned height, so a value that wraps to two lines pushes
            // the following lines further down.
            for (String item : printList) {
                bpyD = drawStyleTextB(canvas, item, bpx, bpy) + 10;
                bpy += bpyD;
            }

            // Saved for the next frame's background rect.
            grayHeight = bpy;
        }

        /**
         * Draws black copies of the text at 0 and 6 pixels down and a white copy at 3 pixels
         * between them, giving the white text a dark edge above and below. It wraps at screen
         * width minus 100 and returns the layout height plus 6 as the line's advance.
         */
        private int drawStyleTextB(Canvas canvas, String str, int sx, int sy) {
            StaticLayout layout = new StaticLayout(str, tpB
                    , screenWidth - 100, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            canvas.save();
            canvas.translate(sx, sy);
            layout.draw(canvas);
            canvas.restore();
            layout = new StaticLayout(str, tpB, screenWidth -100, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            canvas.save();
            canvas.translate(sx, sy +6);
            layout.draw(canvas);
            canvas.restore();
            layout = new StaticLayout(str, tpW, screenWidth -100, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            canvas.save();
            canvas.translate(sx, sy +3);
            layout.draw(canvas);
            canvas.restore();
            return layout.getHeight() +6;
        }

        class Physics {
            public double g;
            public double v;
            public double nowpx;
            public double nowpy;

            public void init() {

            }

            public void step() {

            }
        }
    }

    /**
     * Reads the private View.mListenerInfo and then ListenerInfo.mOnClickListener by reflection.
     * It returns null when the view has no listener holder, when the holder has no click listener,
     * or when any reflective step throws.
     */
    private View.OnClickListener getClickListener(View view) {
        try {
            //获取View类的Class对象
            Class viewClass = Class.forName("android.view.View");
            //获得mListenerInfo的Filed对象
            Field nlistenerInfo = viewClass.getDeclaredField("mListenerInfo");
            if (nlistenerInfo != null) {
                //若可获得则将其设为可见
                nlistenerInfo.setAccessible(true);
            }

            //获取mListenerInfo实例
            Object mListenerInfo = nlistenerInfo.get(view);

            //根据mListenerInfo获得mOnClickListener的属性值
            Class listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
            Field listener = listenerInfoClass.getDeclaredField("mOnClickListener");
            if (listener != null && mListenerInfo != null) {
                return (View.OnClickListener) listener.get(mListenerInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only RadioButton is examined; other CompoundButton types such as CheckBox always yield null
     * here.
     */
    private CompoundButton.OnCheckedChangeListener getCheckedChangeListener(View view) {
        CompoundButton.OnCheckedChangeListener listener = null;

        if (view instanceof RadioButton) {
            try {
                // CompoundButton declares the field for every RadioButton, subclasses included.
                // Any failure leaves the result null.
                Field field = CompoundButton.class.getDeclaredField("mOnCheckedChangeListener");
                field.setAccessible(true);
                listener = (CompoundButton.OnCheckedChangeListener) field.get(view);
            } catch (Exception ignored) {
            }
        }

        return listener;
    }

    /**
     * A view qualifies as a selection target when it has a click listener or, for a RadioButton, a
     * checked-change listener.
     */
    private boolean isCanCheck(View view){
        return getClickListener(view) != null || getCheckedChangeListener(view) != null;
    }

    //遍历到最底层的View 不能再向下转换
    private void headFillClickableViewRedRect(View view, MotionEvent event) throws Exception {
        // The "-1" marker tells fillClickableViewRedRect that this view is the root, so its path
        // entry gets no index.
        path.push("-1");
        fillClickableViewRedRect(view, event);
    }

    //遍历到最底层的View 不能再向下转换
    private void fillClickableViewRedRect(View view, MotionEvent event) throws Exception {
        //移除上一级
        String tmp = path.pop();
        //添加本级
        int index = Integer.valueOf(tmp);

        //有父级关系
        if (index != -1) {
            // Each call pops the child index its caller pushed and replaces it with this view's
            // simple class name plus that index. For example, a Button that is child 2 of child 0
            // of the root gives "DecorView>LinearLayout[0]>Button[2]" (class names depend on the
            // tree). The entry is popped again before the call returns.
            path.push(view.getClass().getSimpleName() + "[" + index + "]");
        }
        //根节点
        else {
            path.push(view.getClass().getSimpleName());
        }

        // Views that are not VISIBLE are skipped along with their whole subtree and never match.
        if(view.getVisibility() != View.VISIBLE) {
            //移除本级
            path.pop();
            return;
        }

        if(view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;

            for(int i = group.getChildCount() - 1; i >= 0; --i){
                // Children are visited from last to first, so later-added views, which are drawn
                // on top, are tested before earlier siblings.
                View childView = group.getChildAt(i);
                //添加自己
                path.push(i + "");
                fillClickableViewRedRect(childView, event);
            }

            // The group itself is tested only after all its children.
            if (isCanCheck(view)){
                if(isInView(view, event)) {
                    // Joins the stack from bottom to top with ">" into the path shown on the
                    // console.
                    String path_context = "";
                    for (int i = 0; i < path.size(); i++) {
                        if (i == path.size() - 1)
                            path_context += path.get(i);
                        else
                            path_context += path.get(i) + ">";
                    }
                    path.clear();
                    cp.K_PATH = path_context;
                    setViewData(view);
                    cp.chooseView = view;
                }
            }

        } else {
            if (isCanCheck(view)){
                if(isInView(view, event)) {
                    String path_context = "";
                    for (int i = 0; i < path.size(); i++) {
                        if (i == path.size() - 1)
                            path_context += path.get(i);
                        else
                            path_context += path.get(i) + ">";
                    }
                    path.clear();
                    cp.K_PATH = path_context;
                    setViewData(view);
                    cp.chooseView = view;
                }
            }
        }

        //移除本级
        path.pop();
    }


    /**
     * Sets the id text at once. The size and position reads are posted to the view so they run
     * later on its UI thread, which also writes the chooseView fields that onDraw reads.
     */
    private void setViewData(final View view) {
        // getResourceName throws Resources.NotFoundException for an id with no resource entry,
        // such as one from View.generateViewId(). The id name is then left empty.
        if (view.getId() != View.NO_ID){
            cp.K_ID = view.getId()+"";
            try {
                String idname = view.getContext().getResources().getResourceName(view.getId());
                cp.K_IDNAME = idname+"";
            } catch (Resources.NotFoundException e) {
                cp.K_IDNAME = "";
            }
        }else{
            cp.K_ID = "" ;
            cp.K_IDNAME = "";
        }

        view.post(new Runnable() {
            @Override
            public void run() {
                view.getLocationOnScreen(location);

                chooseViewWidth = view.getWidth();
                chooseViewHeight = view.getHeight();
                chooseViewPosX = location[0];
                chooseViewPosY = location[1];

                // Scaled to the 480-wide reference: with scale 0.444, a 540-pixel-wide view shows
                // "240.00".
                cp.K_W = df.format(view.getWidth()*scale) + "";
                cp.K_H = df.format(view.getHeight()*scale) + "";
                cp.K_CPX = df.format(location[0]*scale) + "";
                cp.K_CPY = df.format(location[1]*scale) + "";
            }
        });
    }

    /**
     * Bounds are inclusive, in screen pixels: a view at x 100 with width 50 matches raw x from 100
     * through 150.
     */
    private boolean isInView(View c, MotionEvent event) {
        int etx = (int) event.getRawX();
        int ety = (int) event.getRawY();
        int[] l = new int[2];
        c.getLocationOnScreen(l);
        int x = l[0];
        int y = l[1];
        int w = c.getWidth();
        int h = c.getHeight();
        if (etx >= x && etx <= x + w && ety >= y && ety <= y + h) {
            return true;
        }
        return false;
    }
}
