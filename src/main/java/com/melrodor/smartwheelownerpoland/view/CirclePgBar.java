/*
 * Draws a circular progress ring that animates itself. Each onDraw paints a gray ring, a colored
 * arc and a percentage label for mProgress, then raises mProgress by one and requests another draw
 * until it reaches mTargetProgress. The paints are set up once at construction, the size comes
 * from getRealSize in onMeasure, and the arc bounds are computed on the first draw.
 */
package com.melrodor.smartwheelownerpoland.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melrodor.smartwheelownerpoland.R;

public class CirclePgBar extends View{

    private Paint mBackPaint;
    private Paint mFrontPaint;
    private Paint mTextPaint;

    private float mStrokeWidth = 30;
    private float mHalfStrokeWidth = mStrokeWidth / 2;
    private float mRadius = 110;

    private int mProgress = 0;
    private int mMax = 100;
    /**
     * Read on every frame, so a new value takes effect on the next draw; a value below mProgress
     * stops the count without moving it back.
     */
    public int mTargetProgress = 90;
    private RectF mRect;

    private int mWidth = 100;
    private int mHeight = 100;
    
    private Context context = null;

    public CirclePgBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CirclePgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CirclePgBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }


    private void init(){
        mBackPaint = new Paint();
        mBackPaint.setColor(context.getResources().getColor(R.color.gray_999));
        mBackPaint.setAntiAlias(true);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(mStrokeWidth);

        mFrontPaint = new Paint();
        mFrontPaint.setColor(context.getResources().getColor(R.color.bar_bg));
        mFrontPaint.setAntiAlias(true);
        mFrontPaint.setStyle(Paint.Style.STROKE);
        mFrontPaint.setStrokeWidth(mStrokeWidth);

        mTextPaint = new Paint();
        mTextPaint.setColor(context.getResources().getColor(R.color.bar_bg));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(50);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getRealSize(widthMeasureSpec);
        mHeight = getRealSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initRect();
        // With mProgress 45 and mMax 100 the sweep is 162 degrees, and the start angle of -90 puts
        // the arc's start at the top.
        float angel = ((float) mProgress / (float) mMax) * 360;
        canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius, mBackPaint);
        canvas.drawArc(mRect, -90, angel, false, mFrontPaint);
        canvas.drawText(mProgress + "%", mWidth / 2 + mHalfStrokeWidth, mHeight / 2 + mHalfStrokeWidth, mTextPaint);

        if (mProgress < mTargetProgress) {
            mProgress++;
            invalidate();
        }
    }

    /**
     * Wrap-content and unspecified modes ignore the offered size and return stroke plus diameter,
     * 30 + 220 = 250; only exact mode keeps the given size.
     */
    public int getRealSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            size = (int) (mStrokeWidth + (mRadius * 2));
        }
        return size;
    }

    private void initRect(){
        // The bounds are computed once from the first drawn size and then reused, so a later size
        // change does not move the arc. With a 250 px view, left = (250 - 220) / 2 = 15 and the
        // arc box runs from 15 to 235.
        if (null == mRect) {
            mRect = new RectF();
            int diameter = (int) (mRadius * 2);
            int left = (mWidth - diameter) / 2;
            int top = (mHeight - diameter) / 2;
            mRect.set(left, top, left + diameter, top + diameter);
        }
    }

}
