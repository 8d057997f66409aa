/*
 * Shows a countdown in seconds as minute and second digits in four text views inflated from its
 * layout. A static Handler subclass drives it: each start message renders a value, decrements
 * countDownTotal and posts another start message after COUNT_DOWN_UNIT milliseconds, until the
 * total drops below zero. Pause, continue and stop are posted as messages too, so they run in
 * queue order on the handler's thread. The startCountDown flag keeps a second start call from
 * posting a second tick chain while one runs. countDownTimeBackUp keeps the last value given to
 * setCountDownTime for reStartCountDown.
 */
package com.velralio.payment.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.payment.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * <button id="btn_collect_info">CountDownInfoLayout</button>
 * <ul>
 *     <li>描述: 自定义的倒计时布局,用于显示倒计时</li>
 * </ul>
 */
public class CountDownInfoLayout extends LinearLayout{
    /**
     * Message codes read by the handler; start messages carry the value to render in arg1.
     */
    public static final int START_COUNT_DOWN_MSG = 99;// 执行倒计时界面渲染
    public static final int STOP_COUNT_DOWN_MSG = 100;// 停止倒计时界面渲染
    public static final int PAUSE_COUNT_DOWN_MSG = 199;// 暂停倒计时界面渲染
    public static final int CONTINUE_COUNT_DOWN_MSG = 200;// 继续倒计时界面渲染
    /**
     * Delay between ticks, giving one decrement of countDownTotal per second.
     */
    public static final int COUNT_DOWN_UNIT = 1000;// 倒计时间隔(毫秒)

    /**
     * Seconds left; decremented once per tick, it can end at -1 after the last tick.
     */
    private int countDownTotal;
    /**
     * Copy of the last setCountDownTime value, read by reStartCountDown; stop sets it to 0.
     */
    private int countDownTimeBackUp;

    private WeakHandler weakHandler;

    /**
     * True while a tick chain is pending; set before the first message is sent, and cleared by
     * pause, stop or the final tick.
     */
    private boolean startCountDown = false;

    private LinearLayout countDownInfoParent;
    private LinearLayout countDownInfoSplit;
    private TextView tensMinute;
    private TextView unitMinute;
    private TextView tensSecond;
    private TextView unitSecond;

    public CountDownInfoLayout(Context context) {
        this(context,null);
    }
    public CountDownInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CountDownInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before initView, because initView looks up
        // the digit views among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.include_countdown_layout, this);
        initView();
    }

    private void initView() {
        countDownInfoParent = (LinearLayout) findViewById(R.id.ll_count_down_container);
        countDownInfoSplit = (LinearLayout) findViewById(R.id.ll_count_down_split_line);
        tensMinute = (TextView) findViewById(R.id.tv_tens_minute);
        unitMinute = (TextView) findViewById(R.id.tv_units_minute);
        tensSecond = (TextView) findViewById(R.id.tv_tens_second);
        unitSecond = (TextView) findViewById(R.id.tv_units_second);
    }

    public void hideOrShowSplitView(boolean isShow){
        if(countDownInfoSplit != null){
            countDownInfoSplit.setVisibility(isShow?VISIBLE:GONE);
        }
    }

    /**
     * 设置倒计时时间
     */
    public void setCountDownTime(int countDownTime) {
        // Renders the new value at once without starting; counting begins only with
        // startCountDown.
        this.countDownTotal = countDownTime;
        this.countDownTimeBackUp = countDownTime;
        calculateTime(countDownTotal);
    }

    /**
     * 将倒计时时间计算成分钟/秒并显示
     */
    private void calculateTime(long  seconds) {
        StringBuilder timeDescBuilder = new StringBuilder();
        // The total is split into days, hours within a day, minutes within an hour and seconds
        // within a minute; only the minutes and seconds reach the views.
        int day = (int)TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) - TimeUnit.DAYS.toHours(day);
        long minute = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds));
        long second = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds));
        // Example: 125 seconds gives minute 2 and second 5, shown as 0,2,0,5; 3725 seconds gives
        // hours 1, minute 2, second 5 and also shows 02:05.
        tensMinute.setText(String.valueOf(minute / 10));
        unitMinute.setText(String.valueOf(minute % 10));
        tensSecond.setText(String.valueOf(second / 10));
        unitSecond.setText(String.valueOf(second % 10));
        if (day != 0) {
            timeDescBuilder.append(day).append("天");
        }
        if (0 != hours) {
            timeDescBuilder.append(hours).append("时");
        }
        timeDescBuilder.append(minute).append("分");
        timeDescBuilder.append(second).append("秒");
    }

    /**
     * 启动倒计时
     */
    public void startCountDown() {
        // A call made while a chain is running returns here without posting, so ticks do not
        // double up.
        if (!startCountDown) {
            if (weakHandler == null) {
                weakHandler = new WeakHandler(CountDownInfoLayout.this);
            }
            Message message = weakHandler.obtainMessage();
            message.what = START_COUNT_DOWN_MSG;
            // The first tick is sent without delay and shows countDownTotal as it is now.
            message.arg1 = countDownTotal;
            startCountDown = true;
            weakHandler.sendMessage(message);
        }
    }

    /**
     * 暂停倒计时
     */
    public void pauseCountDown(){
        // Going through the queue lets the pause run after messages already due, then remove the
        // pending delayed tick.
        if(weakHandler == null){
            weakHandler = new WeakHandler(CountDownInfoLayout.this);
        }
        Message message = weakHandler.obtainMessage();
        message.what = PAUSE_COUNT_DOWN_MSG;
        weakHandler.sendMessage(message);
    }

    /**
     * 继续倒计时
     */
    public void countinueCountDown(){
        if(weakHandler == null){
            weakHandler = new WeakHandler(CountDownInfoLayout.this);
        }
        // The continue message calls startCountDown on the handler's thread, which shows at once
        // the total left by the pause. Example: starting at 10, the first tick shows 10 and leaves
        // 9; a pause before the next tick followed by continue shows 9 right away.
        weakHandler.sendEmptyMessage(CONTINUE_COUNT_DOWN_MSG);
    }

    /**
     * 重置时间开始倒计时
     */
    public void reStartCountDown(){
        // While a chain is running, startCountDown does nothing, so the reset total is only picked
        // up when the pending tick decrements it.
        this.countDownTotal= countDownTimeBackUp;
        startCountDown();
    }

    /**
     * 停止倒计时
     */
    public void stopCountDown(){
        if(weakHandler == null){
            weakHandler = new WeakHandler(CountDownInfoLayout.this);
        }
        // Stop also sets the backup to zero, so a later reStartCountDown shows 0 once and ends;
        // the digits on screen are not cleared here.
        Message message = weakHandler.obtainMessage();
        message.what = STOP_COUNT_DOWN_MSG;
        weakHandler.sendMessage(message);
    }

    /**
     * Static and holding the layout only weakly, so queued delayed messages do not keep a detached
     * layout reachable; once the layout is collected, messages are ignored.
     */
    private static class WeakHandler extends Handler {
        WeakReference<CountDownInfoLayout> textViewWeakReference;

        public WeakHandler(CountDownInfoLayout textView) {
            textViewWeakReference = new WeakReference<CountDownInfoLayout>(textView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CountDownInfoLayout countDownTextView = textViewWeakReference.get();
            switch (msg.what) {
                case START_COUNT_DOWN_MSG:
                    if(countDownTextView != null){
                        countDownTextView.startCountDown = true;
                        // Example, total 3: the ticks show 3, 2, 1, 0, then total is -1 and
                        // nothing is posted. startCountDown is cleared at the end, so a new
                        // start can run.
                        countDownTextView.countDownTotal--;
                        // The value rendered is arg1, not the total just decremented, so each tick
                        // shows the value it was posted with.
                        countDownTextView.calculateTime(msg.arg1);
                        if (countDownTextView.countDownTotal >= 0) {
                            Message msg1 = countDownTextView.weakHandler.obtainMessage();
                            msg1.what = START_COUNT_DOWN_MSG;
                            msg1.arg1 = countDownTextView.countDownTotal;
                            if (countDownTextView.weakHandler != null) {
                                countDownTextView.weakHandler.sendMessageDelayed(msg1, COUNT_DOWN_UNIT);
                            }
                        } else {
                            countDownTextView.startCountDown = false;
                        }

                    }
                    break;
                case PAUSE_COUNT_DOWN_MSG:
                    if (countDownTextView != null && countDownTextView.weakHandler != null) {
                        // Removing the queued start messages ends the chain; countDownTotal keeps
                        // the value the last tick left, so continue resumes from there.
                        countDownTextView.weakHandler.removeMessages(START_COUNT_DOWN_MSG);
                        countDownTextView.startCountDown = false;
                    }
                    break;
                case CONTINUE_COUNT_DOWN_MSG:
                    if (countDownTextView != null) {
                        countDownTextView.startCountDown();
                    }
                    break;
                case STOP_COUNT_DOWN_MSG:
                    if (countDownTextView != null && countDownTextView.weakHandler != null) {
                        countDownTextView.weakHandler.removeMessages(START_COUNT_DOWN_MSG);
                        countDownTextView.startCountDown = false;
                        countDownTextView.countDownTotal = 0;
                        countDownTextView.countDownTimeBackUp = 0;
                    }
                    break;
            }
        }
    }
}
