/*
 * Lays the children out in a horizontal row and moves between them by changing the layout's own
 * horizontal scroll offset. Dragging scrolls the row directly; on release, snapToScreen picks a
 * page and starts a Scroller animation toward it. computeScroll then applies each animation step
 * until the Scroller finishes. mCurScreen changes only in snapToScreen, which is also where the
 * listener is called.
 */
package com.melrodor.smartwheelownerpoland.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Shows its children as pages side by side, each as wide as the layout. A horizontal swipe moves
 * to the neighbouring page; the listener hears the new page's index.
 */
public class ScrollLayout extends ViewGroup {
    /**
     * Animates the scroll between pages; computeScroll reads its position during each redraw.
     */
    private Scroller mScroller;
    /**
     * Index of the page the layout is showing or moving toward, kept within 0 and the last child.
     */
    private int mCurScreen = 0;
    /**
     * mDownX is the touch-down X that a swipe's length is measured from; mLastX is the X of the
     * previous move, used for incremental scrolling.
     */
    private float mDownX, mLastX;
    private OnPageChangeListener onPageChangeListener;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public int getCurScreen() {
        return mCurScreen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets the layout's own specs, so with an exact width every page is as wide
            // as the layout.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Pages sit edge to edge from x 0, and GONE children take no slot; page n starts
                // at n widths only while every earlier child is visible.
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }

    public void snapToScreen(int whichScreen) {
        // Clamped to a real page; with no children min gives -1 and max lifts it to 0.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        int delta = whichScreen * getWidth() - getScrollX();
        // The duration in ms equals the pixel distance: width 1080, target page 2, scrollX 1500
        // gives delta 660 and a 660 ms animation.
        mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
        // The listener is told as the animation starts, and only when the page index really
        // changes.
        if (whichScreen != mCurScreen) {
            mCurScreen = whichScreen;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChange(mCurScreen);
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame scrolls to the Scroller's current point and schedules another frame, until
        // computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The down point is recorded here because a child may take the DOWN event, and
            // onTouchEvent then never sees it.
            mDownX = mLastX = ev.getX();
        }
        // Once a move passes 20 px horizontally, the layout takes the gesture from the child and
        // the following events go to onTouchEvent.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > 20;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running snap, so the drag starts from where the pages are
                // now.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownX = mLastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive delta and scrolls toward the next page;
                // the drag is not bounded here, because the snap on release clamps the target.
                scrollBy((int) (mLastX - event.getX()), 0);
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A swipe of a third of the width moves one page; a shorter one springs back.
                float moved = mDownX - event.getX();
                // Integer third of the width: at 1080 px, a 400 px left swipe goes to the next
                // page and a 300 px one springs back.
                if (moved > getWidth() / 3) {
                    snapToScreen(mCurScreen + 1);
                } else if (moved < -getWidth() / 3) {
                    snapToScreen(mCurScreen - 1);
                } else {
                    snapToScreen(mCurScreen);
                }
                break;
        }
        // All events are consumed so the layout keeps the whole gesture.
        return true;
    }

    public interface OnPageChangeListener {
        /**
         * pageId is the new value of mCurScreen, a child index.
         */
        void onPageChange(int pageId);
    }
}
