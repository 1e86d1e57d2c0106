/*
 * Draws a 24-hour bar split into ten-minute slots, fills the slots covered by a list of time
 * ranges, and labels the bar with hour ticks. setTimeList stores the ranges and requests a redraw.
 * onDraw then recomputes the bar geometry from padding and size, asks calRectParts for one
 * rectangle per covered slot, and draws ticks and even-hour labels on top. calRectParts turns each
 * range into slot indices through getPartArray and calIndexPart, which read the clock time after
 * the first space of each string. Hour labels can be shifted by the current time zone.
 */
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
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.Time;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DayTimeBar extends View {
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
    private int mTodayColor = Color.RED;

    /**
     * The bar's corners, recomputed at the start of each onDraw and then read by calRectParts
     * within the same draw.
     */
    private int jxLeftTopX, jxLeftTopY, jxRightBottomX, jxRightBottomY;
    /**
     * parts is derived from this once at construction, so 10 minutes gives 144 slots across the
     * day.
     */
    private int perPartMins = 10;//一个刻度多少分钟
    private int parts = 60 * 24 / perPartMins;//分钟刻度
    private final int totalMins = 60 * 24;
    //是否标上当前时区
    private boolean isCalculateTimeZone;

    /**
     * While this is null, onDraw draws only the empty bar and its ticks.
     */
    private ArrayList<Time> timeList = null;
    private int contentHeight = 0;

    public DayTimeBar(Context context) {
        super(context);
        init(null, 0);
    }

    /**
     * Stores the flag without invalidating, so the change shows on the next redraw. The flag only
     * affects labels when MyApplication.isChinese() returns false.
     */
    public void setCalculateTimeZone(boolean isCalculateTimeZone) {
        this.isCalculateTimeZone = isCalculateTimeZone;
    }

    public DayTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public DayTimeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes (indices within R.styleable.DayTimeBar)
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.DayTimeBar, defStyle, 0);

        // getString returns null when the attribute is absent, so this can replace the
        // empty-string default with null.
        mExampleString = a.getString(R.styleable.DayTimeBar_dtb0ExampleString);
        mExampleColor = a.getColor(R.styleable.DayTimeBar_dtb2ExampleColor, mExampleColor);
        mExampleDimension = a.getDimension(R.styleable.DayTimeBar_dtb1ExampleDimension, mExampleDimension);

        if (a.hasValue(R.styleable.DayTimeBar_dtb3ExampleDrawable)) {
            mExampleDrawable = a.getDrawable(R.styleable.DayTimeBar_dtb3ExampleDrawable);
            mExampleDrawable.setCallback(this);
        }
        mBgColor = a.getColor(R.styleable.DayTimeBar_dtb4BgColor, mBgColor);
        mSelColor = a.getColor(R.styleable.DayTimeBar_dtb5SelColor, mSelColor);
        mTodayColor = a.getColor(R.styleable.DayTimeBar_dtb6TodayColor, mTodayColor);
        a.recycle();

        // Set up a default TextPaint object
        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        // Apply text size and color from attributes
        invalidateTextPaintAndMeasurements();
    }

    /**
     * The setters call this but do not invalidate, so new values appear on the next redraw.
     */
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
        // The bar's bottom sits 5 px above the padded content height, leaving a strip below it for
        // labels drawn at getHeight() - 3.
        contentHeight = realHeight - 5;
        jxLeftTopX = leftPadding;
        jxLeftTopY = topPadding;
        jxRightBottomX = realWidth;
        jxRightBottomY = contentHeight;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mBgColor);

        // Rounding can overshoot, which the check below compares against the full view width. With
        // a width of 700 and no padding, 700 / 144 rounds to 5 and 720 exceeds 700, so the spacing
        // drops to 4 and the bar ends at 576.
        int lineSpacing = (int) Math.round((jxRightBottomX * 1.0) / parts);
        if (lineSpacing * parts > getWidth()) {
            lineSpacing = (int) Math.floor((jxRightBottomX * 1.0) / parts);
            jxRightBottomX = lineSpacing * parts;
        }
        // The background spans exactly parts * lineSpacing from the left padding, so its right
        // edge lines up with the end of the last slot.
        canvas.drawRect(new RectF(jxLeftTopX, jxLeftTopY, jxLeftTopX + parts * lineSpacing, jxRightBottomY), paint);
        // ticks per hour
        int offset = 60 / perPartMins;
        if (timeList != null) {
            //计算矩形
            ArrayList<Rect> rectList = calRectParts(lineSpacing);
            //画时间段
            paint.setColor(mSelColor);
            // Each rectangle is one distinct slot, so a slot covered by overlapping ranges is
            // painted only once.
            for (int i = 0; i < rectList.size(); i++) {
                canvas.drawRect(rectList.get(i), paint);
            }
        }

        // Read once per draw and added to each hour label as whole hours.
        int timeZone = DateUtil.getCurrentTimeZoneIntValue();
        for (int i = 0; i < parts; i++) {
            int hour = i / offset;
            int time = hour;
            if (!MyApplication.isChinese()) {
                if (isCalculateTimeZone) {
                    time += timeZone;
                    // Wraps the shifted hour into range: with zone +8, hour 20 becomes 28 and then
                    // 4, and with zone -5, hour 0 becomes 19. A result of exactly 24 stays 24.
                    if (time < 0) {
                        time = time + 24;
                    } else if (time > 24) {
                        time = time - 24;
                    }
                }
            }
            // True at every sixth slot (0, 6, 12, ...), the start of each hour, where a 15 px tick
            // is drawn. Labels are further limited to even shifted hours.
            if (i % offset == 0) {
                mTextWidth = mTextPaint.measureText(String.valueOf(time));
                if (time % 2 == 0) {
                    if (!MyApplication.isChinese()) {
                        // Uses mTodayColor when the unshifted hour plus the zone stays within 0 to
                        // 24, which with zone +2 means hours 0 to 22. The color persists on
                        // mTextPaint, which also draws the tick lines, so ticks take whichever
                        // color was set last.
                        if (hour + timeZone >= 0 && hour + timeZone <= 24 && isCalculateTimeZone) {
                            mTextPaint.setColor(mTodayColor);
                        } else {
                            mTextPaint.setColor(mExampleColor);
                        }
                    }
                    // Centers the label on its tick by subtracting half its measured width.
                    canvas.drawText(String.valueOf(time), i * lineSpacing + leftPadding - mTextWidth / 2, getHeight() - 3, mTextPaint);
                }

                canvas.drawLine(i * lineSpacing + leftPadding, jxRightBottomY, i * lineSpacing + leftPadding, jxRightBottomY - 15, mTextPaint);
            }
            // Every slot gets a 5 px tick, so hour slots get both a 15 px line and a 5 px line at
            // the same x.
            canvas.drawLine(i * lineSpacing + leftPadding, jxRightBottomY, i * lineSpacing + leftPadding, jxRightBottomY - 5, mTextPaint);
        }
        // The closing tick sits at the end of the last slot and is pulled back to 3 px inside the
        // view when the slots run past its width.
        int addX = parts * lineSpacing + leftPadding;
        if (leftPadding + parts * lineSpacing > getWidth()) {
            addX = getWidth()-3;
        }
        canvas.drawLine(addX, jxRightBottomY, addX, jxRightBottomY - 15, mTextPaint);
    }

    //判断成多少个区域
    private ArrayList<Rect> calRectParts(int spacing) {
        // Merges the slot indices of all ranges into one list in first-seen order, checking each
        // against those already collected, then builds one full-height rectangle per slot. A range
        // that yields no slots contributes nothing.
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
            // Slot n spans n * spacing to (n + 1) * spacing past the left padding, so with spacing
            // 4, slot 80 covers 320 to 324.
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
        // The formatter uses the default time zone. Subtracting the parse of midnight below
        // cancels that zone's offset, so only the time of day remains.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        long startMillis;
        long timeMillis;

        try {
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

        // Minutes since midnight are divided by the slot length. 13:25:00 gives 805 minutes and
        // slot 80, and 23:59:59 gives slot 143, the last one.
        int index = (int) ((timeMillis - startMillis) / (60 * 1000)) / perPartMins;


        return index;
    }

    //计算开始区间和结束区间
    private List<Integer> getPartArray(String beginTime, String endTime) {
        // Slots run inclusively from begin to end, so 08:00:00 to 08:30:00 gives slots 48 to 51.
        // When the end slot comes before the begin slot, as with 22:00:00 to 01:00:00, the list is
        // empty and nothing is highlighted.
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

    public void setTimeList(ArrayList<Time> timeList) {
        // Keeps the caller's list itself, so later edits to it appear on any following redraw.
        // Passing null clears the highlights.
        this.timeList = timeList;
        invalidate();
    }


}
