package com.melrodor.smartwheelownerpoland.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The same 24-hour slot bar without any time zone shift or highlight color. It always labels hours
 * from 0 and adds a final "24" label.
 */
public class DayTimeBarSec extends View {
    private String mExampleString = "";
    private int mExampleColor = Color.BLACK;
    private float mExampleDimension = 9;
    private Drawable mExampleDrawable;

    private TextPaint mTextPaint;
    private float mTextWidth;
    private float mTextHeight;
    private Paint paint;
    private int mBgColor = Color.GRAY;
    private int mSelColor = Color.GREEN;
    private int jxLeftTopX, jxLeftTopY, jxRightBottomX, jxRightBottomY;
    private int perPartMins = 10;//一个刻度多少分钟
    private int parts = 60 * 24 / perPartMins;//24小时刻度
    private final int totalMins = 60 * 24;

    private ArrayList<Time> timeList = null;
    private int contentHeight = 0;

    public DayTimeBarSec(Context context) {
        super(context);
        init(null, 0);
    }

    public DayTimeBarSec(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public DayTimeBarSec(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Reads the DayTimeBar styleable attributes 0 to 5. Index 6 is not used here.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes (indices within R.styleable.DayTimeBar)
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.DayTimeBar, defStyle, 0);

        mExampleString = a.getString(R.styleable.DayTimeBar_dtb0ExampleString);
        mExampleColor = a.getColor(R.styleable.DayTimeBar_dtb2ExampleColor, mExampleColor);
        // Use getDimensionPixelSize or getDimensionPixelOffset when dealing with
        // values that should fall on pixel boundaries.
        mExampleDimension = a.getDimension(R.styleable.DayTimeBar_dtb1ExampleDimension, mExampleDimension);

        if (a.hasValue(R.styleable.DayTimeBar_dtb3ExampleDrawable)) {
            mExampleDrawable = a.getDrawable(R.styleable.DayTimeBar_dtb3ExampleDrawable);
            mExampleDrawable.setCallback(this);
        }
        mBgColor = a.getColor(R.styleable.DayTimeBar_dtb4BgColor, mBgColor);
        mSelColor = a.getColor(R.styleable.DayTimeBar_dtb5SelColor, mSelColor);
        a.recycle();

        // Set up a default TextPaint object
        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        // Apply text size and color from attributes
        invalidateTextPaintAndMeasurements();
    }

    private void invalidateTextPaintAndMeasurements() {
        mTextPaint.setTextSize(mExampleDimension);
        mTextPaint.setColor(mExampleColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int leftPadding = getPaddingLeft();
        int topPadding = getPaddingTop();
        int rightPadding = getPaddingRight();
        int bottomPadding = getPaddingBottom();
        int realWidth = getWidth() - rightPadding - leftPadding;
        int realHeight = getHeight() - topPadding - bottomPadding;
        contentHeight = realHeight - 5;
        jxLeftTopX = leftPadding;
        jxLeftTopY = topPadding;
        jxRightBottomX = leftPadding + realWidth;
        jxRightBottomY = contentHeight;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mBgColor);

        // Slot width rounded down to whole pixels, so the slots stay within the content width.
        // For example, a width of 700 gives 4, so the 144 slots span 576 px.
        int lineSpacing = realWidth / parts;
        // Background covering exactly the 144 slots.
        canvas.drawRect(new RectF(jxLeftTopX, jxLeftTopY, jxLeftTopX + parts * lineSpacing, jxRightBottomY), paint);
        // ticks per hour
        int offset = 60 / perPartMins;
            // A second background pass from the left padding to the right content edge, which
            // covers any gap the rounded slots leave.
            canvas.drawRect(new RectF(jxLeftTopX, jxLeftTopY, jxRightBottomX, jxRightBottomY), paint);
        // With no time list, only the background and the ticks are drawn.
        if (timeList != null) {
            //计算矩形
            ArrayList<Rect> rectList = calRectParts(lineSpacing);
            //画时间段
            paint.setColor(mSelColor);
            for (int i = 0; i < rectList.size(); i++) {
                canvas.drawRect(rectList.get(i), paint);
            }
        }

        for (int i = 0; i < parts; i++) {
            int time = i / offset;

            // A tall tick every 6 slots (each hour), a label only on even hours, and a short tick
            // on every slot.
            if (i % offset == 0) {
                mTextWidth = mTextPaint.measureText(String.valueOf(time));
                if (time % 2 == 0) {
                    // The label is centered on its hour tick by subtracting half its measured
                    // width.
                    canvas.drawText(String.valueOf(time), i * lineSpacing + leftPadding - mTextWidth / 2, getHeight() - 3, mTextPaint);
                }

                canvas.drawLine(i * lineSpacing + leftPadding, jxRightBottomY, i * lineSpacing + leftPadding, jxRightBottomY - 15, mTextPaint);
            }

            canvas.drawLine(i * lineSpacing + leftPadding, jxRightBottomY, i * lineSpacing + leftPadding, jxRightBottomY - 5, mTextPaint);
        }
        // Closing tick at the 24:00 position, pulled 3 px inside the view if it would pass the
        // right edge.
        int addX = parts * lineSpacing + leftPadding;
        if (leftPadding + parts * lineSpacing > getWidth()) {
            addX = getWidth()-3;
        }
        canvas.drawLine(addX, jxRightBottomY, addX, jxRightBottomY - 15, mTextPaint);
        // Right-aligns "24" at the end of the bar. It reuses mTextWidth from the last measured
        // label, which is "23" at slot 138.
        canvas.drawText(String.valueOf(24), leftPadding+parts * lineSpacing-mTextWidth, getHeight() - 3, mTextPaint);
    }

    //判断成多少个区域
    private ArrayList<Rect> calRectParts(int spacing) {
        // Collects the slot indices of all entries without duplicates, in first-seen order, and
        // returns one full-height rectangle per slot.
        ArrayList<Rect> rectList = new ArrayList<>();
        ArrayList<Integer> distinctIntegerList = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            List<Integer> integerList = getPartArray(timeList.get(i).beginTime, timeList.get(i).endTime);
            for (int j = 0; j < integerList.size(); j++) {
                boolean isNew = true;
                for (int k = 0; k < distinctIntegerList.size(); k++) {
                    if (distinctIntegerList.get(k).equals(integerList.get(j))) {
                        isNew = false;
                        break;
                    }
                }
                if (isNew) {
                    distinctIntegerList.add(integerList.get(j));
                }
            }
        }
        for (int i = 0; i < distinctIntegerList.size(); i++) {
            int position = distinctIntegerList.get(i);
            Rect rect = new Rect();
            rect.left = jxLeftTopX + position * spacing;
            rect.top = jxLeftTopY;
            rect.right = jxLeftTopX + (position + 1) * spacing;
            rect.bottom = jxRightBottomY;
            rectList.add(rect);
        }
        return rectList;
    }


    /**
     * Gets the example string attribute value.
     *
     * @return The example string attribute value.
     */
    public String getExampleString() {
        return mExampleString;
    }

    /**
     * Sets the view's example string attribute value.
     *
     * @param exampleString The example string attribute value to use.
     */
    public void setExampleString(String exampleString) {
        mExampleString = exampleString;
        invalidateTextPaintAndMeasurements();
    }

    /**
     * Gets the example color attribute value.
     *
     * @return The example color attribute value.
     */
    public int getExampleColor() {
        return mExampleColor;
    }

    /**
     * Sets the view's example color attribute value. This color is the font color.
     *
     * @param exampleColor The example color attribute value to use.
     */
    public void setExampleColor(int exampleColor) {
        mExampleColor = exampleColor;
        invalidateTextPaintAndMeasurements();
    }

    /**
     * Gets the example dimension attribute value.
     *
     * @return The example dimension attribute value.
     */
    public float getExampleDimension() {
        return mExampleDimension;
    }

    /**
     * Sets the view's example dimension attribute value. This dimension is the font size.
     *
     * @param exampleDimension The example dimension attribute value to use.
     */
    public void setExampleDimension(float exampleDimension) {
        mExampleDimension = exampleDimension;
        invalidateTextPaintAndMeasurements();
    }

    /**
     * Gets the example drawable attribute value.
     *
     * @return The example drawable attribute value.
     */
    public Drawable getExampleDrawable() {
        return mExampleDrawable;
    }

    /**
     * Sets the view's example drawable attribute value.
     *
     * @param exampleDrawable The example drawable attribute value to use.
     */
    public void setExampleDrawable(Drawable exampleDrawable) {
        mExampleDrawable = exampleDrawable;
    }


    //计算属于第多少个区域
    private int calIndexPart(String time) {

        // A value without a space maps to slot 0. Otherwise the part after the first space is read
        // as HH:mm:ss, and a parse failure also maps to slot 0.
        if (!time.contains(" ")) {
            return 0;
        }
        String timeStr = time.split(" ")[1];
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        long startMillis;
        long timeMillis;

        try {
            // Subtracting midnight parsed by the same formatter leaves the milliseconds since
            // midnight. For example, 08:25:00 gives 505 min / 10 = slot 50.
            startMillis = sdf.parse("00:00:00").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            startMillis = 0;
        }
        try {
            timeMillis = sdf.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            timeMillis = startMillis;
        }

        int index = (int) ((timeMillis - startMillis) / (60 * 1000)) / perPartMins;


        return index;
    }

    //计算开始区间和结束区间
    private List<Integer> getPartArray(String beginTime, String endTime) {
        // Both ends are inclusive. An end slot before the begin slot gives an empty list, so that
        // entry is not drawn.
        int beginIndex = calIndexPart(beginTime);
        int endIndex = calIndexPart(endTime);
        List<Integer> list = new ArrayList<>();
        if (endIndex >= beginIndex) {
            for (int i = beginIndex; i < endIndex + 1; i++) {
                list.add(i);
            }
        }
        return list;
    }

    /**
     * Keeps the given list reference and redraws.
     */
    public void setTimeList(ArrayList<Time> timeList) {
        this.timeList = timeList;
        invalidate();
    }


}
