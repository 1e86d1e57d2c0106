// Stand-in for dinuscxj's CircleProgressBar (maker's variant with a content line): keeps its
// progress and max and draws a ring, the progress arc, the formatted progress and the content.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }

    private int progress;
    private int max = 100;
    private String content;
    private ProgressFormatter progressFormatter;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    /**
     * No custom XML attributes are read, and max stays 100 because there is no setter, unlike the
     * library, which reads its look from XML attributes and offers setMax.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        invalidate();
    }

    public void setProgressFormatter(ProgressFormatter progressFormatter) {
        this.progressFormatter = progressFormatter;
        invalidate();
    }

    private CharSequence getProgressText() {
        if (progressFormatter != null) {
            return progressFormatter.format(progress, max);
        }
        return (int) ((float) progress / max * 100) + "%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawOval(ringRect, ringPaint);
        ringPaint.setColor(Color.rgb(0x45, 0x88, 0xF7));
        float sweep = 360f * Math.max(0, Math.min(progress, max)) / max;
        canvas.drawArc(ringRect, -90f, sweep, false, ringPaint);

        textPaint.setTextSize(radius / 2.5f);
        canvas.drawText(getProgressText().toString(), cx, cy, textPaint);
        if (content != null) {
            textPaint.setTextSize(radius / 5f);
            canvas.drawText(content, cx, cy + radius / 2.5f, textPaint);
        }
    }
}
