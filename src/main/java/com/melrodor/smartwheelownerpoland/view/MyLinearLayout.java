/*
 * Decides, for each touch event passing through this layout, whether to take the gesture from its
 * children: once horizontal travel since the last press exceeds vertical travel, the layout
 * intercepts, so mostly vertical touches and taps still reach the children.
 */
package com.melrodor.smartwheelownerpoland.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout{
    public MyLinearLayout(Context context) { super(context); }
    public MyLinearLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
    float xDistance, yDistance, xStart, yStart, xEnd, yEnd;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xStart = ev.getX();
                yStart = ev.getY();
                xEnd = xStart;
                yEnd = yStart;
                break;
            case MotionEvent.ACTION_MOVE:
                xEnd = ev.getX();
                yEnd = ev.getY();
        }

        // Example: press at (10, 10), then move to (40, 20): 30 > 10, so the drag is intercepted;
        // a press alone gives 0 > 0, which is false.
        xDistance = Math.abs(xEnd - xStart);
        yDistance = Math.abs(yEnd - yStart);

        // X轴移动距离大于Y轴时拦截事件，否则交由默认处理。
        if (xDistance > yDistance) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
