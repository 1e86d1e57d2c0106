/*
 * The wheel's state is the currentItem index plus scrollingOffset, the part of a drag not yet
 * turned into item changes. onDraw places rows around currentItem and shifts them by the offset.
 * During a drag, moveByOffset turns each full item height of offset into a setCurrentItem call,
 * which tells the changing listeners. On release the remaining offset is rounded to the nearest
 * item. Scroll listeners hear when a drag starts and ends, and click listeners hear taps.
 */
package com.melrodor.smartwheelownerpoland.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.melrodor.smartwheelownerpoland.view.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: visibleItems rows from a WheelViewAdapter, the current item in the middle
 * between two lines. Dragging moves the items; on release the wheel snaps to the nearest item. A
 * tap without drag reports the item under the finger to the clicking listeners.
 */
public class WheelView extends View {
    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * Sets the row height: the view's height divided by this count.
     */
    private int visibleItems = 5;
    private boolean isCyclic = false;
    /** Drag offset in pixels, positive when the items moved down. */
    private float scrollingOffset = 0;
    /**
     * lastTouchY is the previous move's Y, for incremental offsets; downY is the touch-down Y, for
     * the slop test and for telling a tap from a drag.
     */
    private float lastTouchY, downY;
    /**
     * Set once a drag passes touchSlop; it separates a drag from a tap on release.
     */
    private boolean isScrolling = false;
    private int touchSlop;
    private Paint linePaint;

    /**
     * Listeners are called in the order they were added; one added twice is called twice, and
     * remove takes out one occurrence.
     */
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint = new Paint();
        linePaint.setColor(Color.GRAY);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // A new adapter brings currentItem back into range and clears any leftover drag offset.
        invalidateWheel(true);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        // Changing cyclic mode keeps currentItem and the offset as they are.
        invalidateWheel(false);
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes wrap on a cyclic wheel and are ignored otherwise. The changing
     * listeners hear of a real change.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // An empty wheel changes nothing, which also keeps the modulo below from dividing by zero.
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // The double modulo wraps negatives too: with 10 items, -3 becomes 7 and 23 becomes 3.
            index = ((index % count) + count) % count;
        }
        // Setting the same index calls no listener but still redraws.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    /**
     * Redraws after the adapter's data changed. With clearCaches the current item is pulled back
     * into range.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            int count = getItemsCount();
            if (currentItem >= count) {
                // With no items this gives 0.
                currentItem = Math.max(0, count - 1);
            }
            scrollingOffset = 0;
        }
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int getItemHeight() {
        // Both guards keep the height at least 1 px, so the divisions in the snap and in
        // moveByOffset never divide by zero; a 250 px view with 5 items gives 50.
        return Math.max(1, getHeight() / Math.max(1, visibleItems));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        int center = getHeight() / 2;
        if (count > 0) {
            // One extra row is drawn past each edge, so rows entering during a drag are already
            // there: 5 visible items give i from -3 to 3, seven rows.
            int half = visibleItems / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                View item;
                if (index >= 0 && index < count) {
                    // The adapter is asked for every row on every draw, with no view to reuse.
                    item = viewAdapter.getItem(index, null, null);
                } else if (isCyclic) {
                    item = viewAdapter.getItem(((index % count) + count) % count, null, null);
                } else {
                    // Off the ends of a non-cyclic wheel the adapter's empty item fills the slot;
                    // a null item leaves the slot blank.
                    item = viewAdapter.getEmptyItem(null, null);
                }
                if (item == null) {
                    continue;
                }
                // Row views are not attached to any parent, so each one is measured and laid out
                // by hand, one item height tall and full width, before drawing.
                item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                item.layout(0, 0, getWidth(), itemHeight);
                canvas.save();
                // Row i's top is center - itemHeight/2 + i*itemHeight + offset: with height 250
                // and item height 50, row 0 sits at 100 and row -1 at 50, and an offset of 20
                // moves row 0 to 120.
                canvas.translate(0, center - itemHeight / 2 + i * itemHeight + scrollingOffset);
                item.draw(canvas);
                canvas.restore();
            }
        }
        // The two lines bound the middle slot, where currentItem rests when the offset is zero.
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, linePaint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still consumes touches, so a parent never receives them.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = downY = event.getY();
                // Keeps a scrolling parent from taking the vertical drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The slop is measured from the touch-down point, and the start is reported only
                // once per drag.
                if (!isScrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    isScrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (isScrolling) {
                    // lastTouchY is still the down point on the first scrolling move, so the
                    // distance inside the slop is kept, not lost.
                    scrollingOffset += event.getY() - lastTouchY;
                    lastTouchY = event.getY();
                    moveByOffset();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isScrolling) {
                    // Snap to the nearest item.
                    int itemHeight = getItemHeight();
                    // With 50 px items, an offset of 30 rounds to 1 and brings the previous item
                    // to the middle, while -20 rounds to 0 and springs back.
                    int steps = Math.round(scrollingOffset / itemHeight);
                    scrollingOffset = 0;
                    // The offset is cleared first, so the redraw after the change shows rows
                    // resting in their slots; on a non-cyclic wheel an out-of-range target is
                    // ignored.
                    setCurrentItem(currentItem - steps);
                    isScrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    int itemHeight = getItemHeight();
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int index = currentItem + rows;
                    int count = getItemsCount();
                    if (isCyclic) {
                        index = ((index % count) + count) % count;
                    }
                    // On a non-cyclic wheel, taps on the empty rows past either end are ignored.
                    if (index >= 0 && index < count) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Turns whole items of drag offset into item changes, stopping at the ends of a non-cyclic
     * wheel.
     */
    private void moveByOffset() {
        int itemHeight = getItemHeight();
        int count = getItemsCount();
        // A loop, so a fast move that covers several items steps through each one: with 50 px
        // items an offset of 120 takes two steps and leaves 20.
        while (Math.abs(scrollingOffset) >= itemHeight) {
            int step = scrollingOffset > 0 ? -1 : 1;
            int next = currentItem + step;
            if (!isCyclic && (next < 0 || next >= count)) {
                // At either end of a non-cyclic wheel the offset is dropped, so the rows cannot be
                // dragged past the first or last item.
                scrollingOffset = 0;
                break;
            }
            // A step opposite to the offset's sign pulls the offset one item height toward zero,
            // and each setCurrentItem tells the changing listeners while the drag is still going
            // on.
            scrollingOffset += step * itemHeight;
            setCurrentItem(next);
        }
        invalidate();
    }
}
