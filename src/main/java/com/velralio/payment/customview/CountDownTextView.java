/*
 * Counts down whole seconds in a TextView and shows each value as day, hour, minute and second
 * text. The control methods only post messages to a handler. The START message shows its arg1,
 * decrements countDownTotal, and posts itself again one second later while the total is still zero
 * or more. Pause and stop are queued, so they act after messages already waiting, and then they
 * remove the pending tick. countDownTotal, countDownTimeBackUp and the startCountDown flag are
 * shared by the view methods and the handler.
 */
package com.velralio.payment.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * <button id="btn_collect_info">倒计时TextView</button>
 * <ul>
 *     <li>描述: 自定义的倒计时TextView,用于显示倒计时</li>
 * </ul>
 */
public class CountDownTextView extends TextView {
    public static final int START_COUNT_DOWN_MSG = 99;// 执行倒计时界面渲染
    public static final int STOP_COUNT_DOWN_MSG = 100;// 停止倒计时界面渲染
    public static final int PAUSE_COUNT_DOWN_MSG = 199;// 暂停倒计时界面渲染
    public static final int CONTINUE_COUNT_DOWN_MSG = 200;// 继续倒计时界面渲染
    /**
     * Delay in milliseconds between ticks, so the display moves by one each second. The total
     * itself is counted in seconds.
     */
    public static final int COUNT_DOWN_UNIT = 1000;// 倒计时间隔(毫秒)

    /**
     * Seconds left. A tick decrements it before deciding whether to post again, so it ends at -1
     * after 0 is shown. Stop sets it to 0.
     */
    private int countDownTotal;
    private int countDownTimeBackUp;

    /**
     * Created by whichever control method runs first. Android's no-argument Handler constructor
     * binds it to that thread's Looper, so that thread must have one, as the main thread does.
     */
    private WeakHandler weakHandler;

    private boolean startCountDown = false;

    /**
     * Text placed before and after the time on every tick; empty until set. setCountDownTime shows
     * the time without them.
     */
    private String beforeDesc = "";
    private String afterDesc = "";

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置倒计时时间
     *
     * @param countDownTime
     */
    public void setCountDownTime(int countDownTime) {
        // The backup keeps this value so reStartCountDown can return to it.
        this.countDownTotal = countDownTime;
        this.countDownTimeBackUp = countDownTime;
        // Shows the time but does not start counting. A chain that is already running reads
        // countDownTotal at its next tick, so it continues from this new value.
        setText(calculateTime(countDownTotal));
    }

    /**
     * 启动倒计时
     */
    public void startCountDown() {
        // Guard against a second tick chain; cleared when the countdown ends or by a pause or stop.
        if (!startCountDown) {
            startCountDown = true;
            if (weakHandler == null) {
                weakHandler = new WeakHandler(CountDownTextView.this);
            }
            Message message = weakHandler.obtainMessage();
            message.what = START_COUNT_DOWN_MSG;
            // arg1 holds the value to display, so the first tick shows the full total rather than
            // the decremented one.
            message.arg1 = countDownTotal;
            weakHandler.sendMessage(message);
        }
    }

    /**
     * 暂停倒计时
     */
    public void pauseCountDown(){
        if(weakHandler == null){
            weakHandler = new WeakHandler(CountDownTextView.this);
        }
        Message message = weakHandler.obtainMessage();
        message.what = PAUSE_COUNT_DOWN_MSG;
        // Queued rather than applied at once, so a tick already due ahead of it still runs before
        // the pending ticks are removed.
        weakHandler.sendMessage(message);
    }

    /**
     * 继续倒计时
     */
    public void countinueCountDown(){
        if(weakHandler == null){
            weakHandler = new WeakHandler(CountDownTextView.this);
        }
        // Once a queued pause has been handled, this starts a new chain from the kept total. While
        // a chain is running, it has no effect.
        weakHandler.sendEmptyMessage(CONTINUE_COUNT_DOWN_MSG);
    }

    /**
     * 重置时间开始倒计时
     */
    public void reStartCountDown(){
        // If a chain is running, startCountDown does nothing, but that chain still reads the
        // restored total at its next tick.
        this.countDownTotal= countDownTimeBackUp;
        startCountDown();
    }

    /**
     * 停止倒计时
     */
    public void stopCountDown(){
        if(weakHandler == null){
            weakHandler = new WeakHandler(CountDownTextView.this);
        }
        Message message = weakHandler.obtainMessage();
        message.what = STOP_COUNT_DOWN_MSG;
        weakHandler.sendMessage(message);
    }

    /**
     * 设置倒计时文本连接时的描述字段
     */
    public void countTextConectWithCountDownDesc(String beforeDesc, String afterDesc) {
        // These take effect from the next tick. String concatenation turns a null argument into
        // the text "null".
        this.beforeDesc = beforeDesc;
        this.afterDesc = afterDesc;
    }


    /**
     * 将倒计时时间计算成天/小时/分钟/秒
     *
     * @param seconds
     * @return
     */
    private  String calculateTime(long  seconds) {
        StringBuilder timeDescBuilder = new StringBuilder();
        // Example, 3725 seconds: day 0, hours 1 - 0 = 1, minute 62 - 60 = 2, second 3725 - 3720 =
        // 5, so the result is "1时2分5秒".
        int day = (int)TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) - TimeUnit.DAYS.toHours(day);
        long minute = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds));
        long second = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds));
        // Days and hours are left out when they are zero, but minutes and seconds are always
        // written, so 0 gives "0分0秒".
        if (day != 0) {
            timeDescBuilder.append(day).append("天");
        }
        if (0 != hours) {
            timeDescBuilder.append(hours).append("时");
        }
        timeDescBuilder.append(minute).append("分");
        timeDescBuilder.append(second).append("秒");
        return timeDescBuilder.toString();
    }

    private static class WeakHandler extends Handler {
        WeakReference<CountDownTextView> textViewWeakReference;

        public WeakHandler(CountDownTextView textView) {
            textViewWeakReference = new WeakReference<CountDownTextView>(textView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final CountDownTextView countDownTextView = textViewWeakReference.get();
            // A message that arrives after the view has been collected is dropped here, before any
            // case reads the view.
            if (countDownTextView == null) return;
            switch (msg.what) {
                case START_COUNT_DOWN_MSG:
                    // The tick shows arg1 and then posts the decremented total. Starting at 3, it
                    // shows 3, 2, 1, 0 one second apart and then stops.
                    countDownTextView.startCountDown = true;
                    countDownTextView.countDownTotal--;
                    countDownTextView.setText(countDownTextView.beforeDesc + countDownTextView.calculateTime(msg.arg1) + countDownTextView.afterDesc);
                    if (countDownTextView.countDownTotal >= 0) {
                        Message msg1 = countDownTextView.weakHandler.obtainMessage();
                        msg1.what = START_COUNT_DOWN_MSG;
                        msg1.arg1 = countDownTextView.countDownTotal;
                        countDownTextView.weakHandler.sendMessageDelayed(msg1, COUNT_DOWN_UNIT);
                    } else {
                        countDownTextView.startCountDown = false;
                    }
                    break;
                case PAUSE_COUNT_DOWN_MSG:
                    // Only pending ticks are removed. countDownTotal stays, so countinueCountDown
                    // resumes from the paused value.
                    countDownTextView.weakHandler.removeMessages(START_COUNT_DOWN_MSG);
                    countDownTextView.startCountDown = false;
                    break;
                case CONTINUE_COUNT_DOWN_MSG:
                    countDownTextView.startCountDown();
                    break;
                case STOP_COUNT_DOWN_MSG:
                    // Zeroing the backup makes a later reStartCountDown count from 0.
                    countDownTextView.weakHandler.removeMessages(START_COUNT_DOWN_MSG);
                    countDownTextView.startCountDown = false;
                    countDownTextView.countDownTotal = 0;
                    countDownTextView.countDownTimeBackUp = 0;
            }
        }
    }

}
