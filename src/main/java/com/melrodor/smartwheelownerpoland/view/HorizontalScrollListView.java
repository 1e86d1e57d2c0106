/*
 * A ListView that takes over a touch gesture from its rows when the drag moves mostly vertically,
 * and leaves other drags to the child views. onInterceptTouchEvent passes each event to a gesture
 * detector whose onScroll decides whether the list intercepts.
 */
package com.melrodor.smartwheelownerpoland.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class HorizontalScrollListView extends ListView {

    private final String TAG = "HorizontalScrollListView";
    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;

    public HorizontalScrollListView(Context context, AttributeSet attrs,
            int defStyle) {
            super(context, attrs, defStyle);
            mGestureDetector = new GestureDetector(new YScrollDetector());
    }

    public HorizontalScrollListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mGestureDetector = new GestureDetector(new YScrollDetector());
            // Only this constructor, the one used when inflating from XML, turns off the fading
            // edge.
            this.setFadingEdgeLength(0);
    }

    public HorizontalScrollListView(Context context) {
            super(context);
            mGestureDetector = new GestureDetector(new YScrollDetector());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Short-circuits, so the detector only sees an event when the ListView's own check
            // declines it.
            return super.onInterceptTouchEvent(ev) || mGestureDetector.onTouchEvent(ev);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                    float distanceY) {
                    // A move with either component exactly zero is never intercepted. Otherwise
                    // vertical wins ties, so distanceY 10 with distanceX 4 intercepts.
                    if (distanceY == 0 || distanceX == 0)
                            return false;
                    if (Math.abs(distanceY) >= Math.abs(distanceX))
                            return true;
                    return false;
            }
    }
}
