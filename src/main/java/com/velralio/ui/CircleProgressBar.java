/*
 * Draws a small round progress indicator: a translucent filled disc, a white ring just inside its
 * edge, and a white pie slice that sweeps clockwise from the top in proportion to progress out of
 * 100. onMeasure fixes a square size and derives the radius, the center and the slice bounds from
 * it, so those values are only valid after measuring. onDraw sets up the three paints and draws in
 * that order. Progress changes go through setProgress, which rejects out-of-range values and
 * redraws.
 */
package com.velralio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条
 */
public class CircleProgressBar extends View {

    /**
     * Gap in dp between the ring and the slice.
     */
    private static final int DEFAULT_SECTOR_INTERVAL = 1;

    /**
     * Ring width in dp; it is also part of the inset of the slice bounds.
     */
    private static final int DEFAULT_PAINT_STROKE_WIDTH = 1;

    private static final int DEFAULT_PAINT_COLOR = Color.WHITE;

    // 圆圈背景色
    private static final int DEFAULT_CIRCLE_BG_COLOR = Color.argb(76, 255, 255, 255);
    // 初始位置 默认为正上方
    private static final int DEFAULT_INITIAL_ANGLE = 270;

    // 最大进度
    private static final int MAX_PROGRESS = 100;

    // 默认半径大小
    private static final int DEFAULT_CIRCLE_RADIUS = 17;

    // 圆心x坐标
    private float mCenterX = 0.0f;

    // 圆心y坐标
    private float mCenterY = 0.0f;

    // 控件半径
    private float mCircleRadius = 0.0f;

    // 进度
    private int mProgress;

    // 进度块矩形
    private RectF mSectorRectF = new RectF(0.0f, 0.0f, 0.0f, 0.0f);

    // 圆环边框画笔
    private Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 圆画笔，填充
    private Paint mCircleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 进度段画笔
    private Paint mSectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // The view takes the smaller side only when both sides are exact. In any other mode it
        // ignores the given size and uses twice the default radius, for example (int)(2 × 51.5) =
        // 103 px at density 3.
        if ((widthMode == MeasureSpec.EXACTLY) && (heightMode == MeasureSpec.EXACTLY)) {
            width = Math.min(width, height);
            height = Math.min(width, height);
        } else {
            width = height = getSuggestedMinimumWidth();
        }
        setMeasuredDimension(width, height);

        // Integer division: a 103 px width gives radius 51. The center then sits at (radius,
        // radius) from the top-left corner.
        mCircleRadius = width / 2;
        calculateCircleCenter();
        calcultemSectorRectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        // The ring path is drawn one dp in, so its stroke, centered on the path, stays within the
        // disc's edge.
        mCirclePaint.setStrokeWidth(dp2px(DEFAULT_PAINT_STROKE_WIDTH));
        mCirclePaint.setColor(DEFAULT_PAINT_COLOR);

        // 填充整圆
        mCircleFillPaint.setStyle(Paint.Style.FILL);
        mCircleFillPaint.setColor(DEFAULT_CIRCLE_BG_COLOR);
        // 进度扇形
        mSectorPaint.setStyle(Paint.Style.FILL);
        mSectorPaint.setColor(DEFAULT_PAINT_COLOR);

        canvas.drawCircle(mCenterX, mCenterY, mCircleRadius, mCircleFillPaint);
        canvas.drawCircle(mCenterX, mCenterY, mCircleRadius - dp2px(DEFAULT_PAINT_STROKE_WIDTH), mCirclePaint);
        // Integer arithmetic: progress 33 sweeps 11880 / 100 = 118 degrees, starting at 270, the
        // top.
        canvas.drawArc(mSectorRectF, DEFAULT_INITIAL_ANGLE, getProgerss() * 360 / MAX_PROGRESS, true, mSectorPaint);
    }

    /**
     * Adds 0.5 px but returns a float, so the result is not rounded: 1 dp at density 3 gives 3.5
     * px.
     */
    private float dp2px(float dpVal) {
        final float scale = getResources().getDisplayMetrics().density;
        return dpVal * scale + 0.5f;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return (int) (getDefaultRadius() * 2);
    }

    private float getDefaultRadius() {
        return dp2px(DEFAULT_CIRCLE_RADIUS);
    }

    /**
     * 计算圆心
     */
    private void calculateCircleCenter() {
        mCenterX = mCircleRadius;
        mCenterY = mCircleRadius;
    }

    /**
     * 计算进度段矩形
     */
    private void calcultemSectorRectF() {
        // At density 3 the inset is 3.5 + 3.5 = 7 px on each side, which keeps the slice clear of
        // the ring.
        float bound = dp2px(DEFAULT_SECTOR_INTERVAL) + dp2px(DEFAULT_PAINT_STROKE_WIDTH);
        mSectorRectF.left = bound;
        mSectorRectF.top = bound;
        mSectorRectF.right = mCircleRadius * 2 - bound;
        mSectorRectF.bottom = mCircleRadius * 2 - bound;
    }

    public void setProgress(final int progress) {
        // Values outside 0 to 100 are dropped without a redraw.
        if (progress <= MAX_PROGRESS && progress >= 0) {
            this.mProgress = progress;
            invalidate();
        }
    }

    public int getProgerss() {
        return mProgress;
    }

    public void incrementProgressBy(int diff) {
        // Only positive steps are applied, and the sum is capped at 100, so this call never lowers
        // progress.
        if (diff > 0) {
            int newProgress = getProgerss() + diff;
            if (newProgress > MAX_PROGRESS) {
                newProgress = MAX_PROGRESS;
            }
            setProgress(newProgress);
        }
    }

    /**
     * 是否完成
     */
    public boolean isFinished() {
        return mProgress >= MAX_PROGRESS;
    }

}
