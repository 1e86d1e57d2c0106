/*
 * Every measurement is taken in onDraw from the current size; initData and setText only store a
 * value and ask for a redraw. From top to bottom, the view draws the optional text line, a grey
 * bar cut into 24 equal cells with the listed hours in green, and the labels 0, 6, 12, 18 and 24
 * along the bottom edge.
 */
package com.melrodor.smartwheelownerpoland.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间轴: a day as 24 hour cells, those in the list given to initData filled, with a label every
 * 6 hours. setText puts a line of text (e.g. the driving time) above the axis; null shows none.
 */
public class TimeView extends View {
    private List<Integer> hours = new ArrayList<>();
    private String text;
    private Paint bgPaint, selPaint, textPaint;

    public TimeView(Context context) {
        this(context, null);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint = new Paint();
        bgPaint.setColor(Color.LTGRAY);
        selPaint = new Paint();
        selPaint.setColor(Color.GREEN);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /**
     * The hours (0 to 23) to fill. null clears the axis.
     */
    public void initData(List<Integer> hours) {
        // The list is copied, so changes the caller makes later do not appear until the next
        // initData.
        this.hours = hours == null ? new ArrayList<Integer>() : new ArrayList<>(hours);
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getTextSize();
        // The bar starts below the text line when there is one, and ends above the labels: with 30
        // px text on a 100 px view it runs from 34 to 66.
        float top = text == null ? 0 : textHeight + 4;
        float bottom = getHeight() - textHeight - 4;
        // A 480 px width gives 20 px cells, so hour 7 fills 140 to 160.
        float cell = getWidth() / 24f;
        if (text != null) {
            canvas.drawText(text, 0, textHeight, textPaint);
        }
        canvas.drawRect(0, top, getWidth(), bottom, bgPaint);
        for (int hour : hours) {
            // Hours outside 0 to 23 are skipped without error.
            if (hour >= 0 && hour < 24) {
                canvas.drawRect(hour * cell, top, (hour + 1) * cell, bottom, selPaint);
            }
        }
        for (int hour = 0; hour <= 24; hour += 6) {
            String label = String.valueOf(hour);
            // The label is clamped so that "24", which would start at the right edge, is pulled
            // left to end there.
            float x = Math.min(hour * cell, getWidth() - textPaint.measureText(label));
            canvas.drawText(label, x, getHeight() - 2, textPaint);
        }
    }
}
