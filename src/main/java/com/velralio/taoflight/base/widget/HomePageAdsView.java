/*
 * Banner carousel that shows the real ad gallery once data arrives and hides the default
 * placeholder. A Timer thread posts a message to mHandler, and the handler advances the gallery
 * one position. The gallery's selection callback maps that position back onto the ad list to light
 * the matching index dot. Auto-advance runs only with two or more ads, pauses during touches and
 * while the window is gone, and a click opens the ad's link in WebViewActivity.
 */
package com.velralio.taoflight.base.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.taoflight.R;
import com.velralio.taoflight.base.adapter.HomeAdsGalleryAdapter;
import com.velralio.taoflight.base.handler.BaseHandler;
import com.velralio.taoflight.countly.EventReportTools;
import com.velralio.taoflight.entity.Info;
import com.velralio.taoflight.utils.StringUtils;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 焦点图
 */
public class HomePageAdsView extends FrameLayout implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener, View.OnTouchListener {

    private static final String TAG = "HomePageAdsView";

    private IndexDotsView mIndexDots;

    public PagedGallery mAdsGallery; // 轮播界面

    private View mRealAdvsContent;// 真实广告容器

    private View mDefaultAdvContent;// 默认广告容器

    private List<Info> mAdvs; // 后台广告配置内容

    /**
     * Set once real ads load; only then does becoming visible restart auto-advance.
     */
    private boolean mIsRealAds = false;

    public static final int MSG_REFRESH_ADS = 0;

    /** 刷新焦点图间隔时间 */
    public static final int TIME_INTEVAL_REFRESH_ADS = 1000 * 4;

    /**
     * The delay before the first advance; the gap between later advances is the interval constant
     * above.
     */
    public static final int TIME_REFRESH_ADS_DELAY = 1000 * 4;

    private TimerTask refshAdsTask;

    private Timer mTimer;

    private Handler mHandler = new MyHandler(HomePageAdsView.this);

    private Context mContext;

    static class MyHandler extends BaseHandler<HomePageAdsView> {

        public MyHandler(HomePageAdsView homePageAdsView) {
            super(homePageAdsView);
        }

        @Override
        protected void handleMessage(HomePageAdsView homePageAdsView, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_ADS:
                    // The position keeps growing without wrapping, and the callbacks below reduce
                    // it modulo the ad count. For example, with 3 ads, position 7 maps to ad 7 % 3
                    // = 1.
                    int currentP = homePageAdsView.mAdsGallery.getSelectedItemPosition();
                    homePageAdsView.mAdsGallery.setSelection(currentP + 1);
                    break;
                default:
                    break;
            }
        }

    }

    public HomePageAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRealAdvsContent = findViewById(R.id.real_ads);
        mDefaultAdvContent = findViewById(R.id.default_ads);
        mAdsGallery = (PagedGallery) findViewById(R.id.ads_container);
        mIndexDots = (IndexDotsView) findViewById(R.id.dot_position);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops queued advance messages so none run after detach. The Timer itself stops only on a
        // visibility change or a touch.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 设置广告数据
     */
    public void invalidateAdsWithReadAds(List<Info> advs) {
        mAdvs = advs;
        // 设置索引点
        mIndexDots.initViews(advs.size(), 0);
        // 加载广告动画
        HomeAdsGalleryAdapter mAdapter = new HomeAdsGalleryAdapter(advs);
        mAdsGallery.setAdapter(mAdapter);
        mAdsGallery.setmListSize(advs.size());
        mAdapter.notifyDataSetChanged();
        mAdsGallery.setOnItemClickListener(this);
        mAdsGallery.setOnItemSelectedListener(this);
        mAdsGallery.setOnTouchListener(this);
        // 设置广告容器
        mIsRealAds = true;
        mRealAdvsContent.setVisibility(View.VISIBLE);
        mDefaultAdvContent.setVisibility(View.GONE);
        // Starts nothing if a timer already exists, because startAutorefreshAds checks mTimer
        // first.
        startAutorefreshAds();
    }

    /**
     * 启动自动刷新Timer
     */
    public void startAutorefreshAds() {
        // The null-timer check stops repeated starts from creating a second timer, and a single ad
        // never auto-advances.
        if (mAdvs != null && mAdvs.size() >= 2 && mTimer == null) {
            mTimer = new Timer();
            refshAdsTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread, so it only queues a message and leaves the gallery
                    // to the handler.
                    mHandler.obtainMessage(MSG_REFRESH_ADS).sendToTarget();
                }
            };
            // With both constants at 4000 ms, the first advance comes 4 s after the start and then
            // every 4 s.
            mTimer.schedule(refshAdsTask, TIME_REFRESH_ADS_DELAY, TIME_INTEVAL_REFRESH_ADS);
        }
    }

    /**
     * 停止自动刷新Timer
     */
    public void stopAutoRefreshAds() {

        if (refshAdsTask != null) {
            // Both the task and the timer are nulled so the next start builds new ones, because a
            // cancelled Timer cannot be rescheduled.
            refshAdsTask.cancel();
            refshAdsTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

    }

    /**
     * 点击广告跳转
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports a 1-based banner slot. For example, with 4 ads, position 9 gives HomeBanner2.
        EventReportTools.sendPageSpotEvent("FlightPage",String.format(Locale.getDefault(), "HomeBanner%d",(position % mAdvs.size()) + 1));
        if (mAdvs.size() <= 0) {
            return;
        }
        // The raw gallery position is reduced modulo the ad count. For example, with 4 ads,
        // position 9 opens ad 1.
        String jumpLink = mAdvs.get(position % mAdvs.size()).getJumpLink();
        if (!StringUtils.isEmpty(jumpLink)) {
            String note = mAdvs.get(position % mAdvs.size()).getAdName();
            Intent intentIntancy = new Intent(mContext, WebViewActivity.class);
            intentIntancy.putExtra("url", jumpLink);
            intentIntancy.putExtra("title", note);
            mContext.startActivity(intentIntancy);
        }
    }

    /**
     * View可见性变化时的回调
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                // Restarts only for real ads, so the placeholder never auto-advances.
                if (mIsRealAds) {
                    startAutorefreshAds();
                }
                break;
            case View.GONE:

                // Only GONE stops the timer; INVISIBLE leaves it running.
                stopAutoRefreshAds();
                break;
            default:
                break;
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (mAdvs == null)
            return;
        if (mAdvs.size() < 1)
            return;
        // Keeps the dot in step with both auto-advance and swipes.
        int i = position % mAdvs.size();
        mIndexDots.setCurrent(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Auto-advance pauses while a finger is down and resumes when it lifts or the gesture is cancelled.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoRefreshAds();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutorefreshAds();
        }
        return super.onTouchEvent(event);
    }
}
