/*
 * Adds pull-to-refresh and load-more to a ListView. It owns a header row whose inner content
 * height follows the finger and a text footer row. onTouchEvent drives both: moves grow the header
 * or build up a footer pull, and the release decides whether to call the listener's onRefresh or
 * start a load. The busy flags keep either from firing twice until stopRefresh or stopLoadMore
 * clears them. The view registers itself as its own scroll listener to learn the item count that
 * the footer check needs, and forwards scroll events to any listener the caller set.
 */
package com.melrodor.smartwheelownerpoland.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;

/**
 * A ListView with a pull-down header that asks for a refresh and a footer that asks for the next
 * page. Pulling the header past its full height and letting go calls onRefresh; pulling up at the
 * end of the list (or tapping the footer) calls onLoadMore. The screen ends each with stopRefresh
 * or stopLoadMore. Both are off until enabled.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /** Pulled distance is divided by this, so the header follows the finger at a slower pace. */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * May stay null; refresh and load still change the header and footer, and only the callbacks
     * are skipped.
     */
    private IXListViewListener mListViewListener;
    /**
     * The caller's listener; the list's real scroll listener is always this view, which forwards
     * to it.
     */
    private OnScrollListener mScrollListener;

    private LinearLayout mHeaderView, mHeaderContent;
    private TextView mHeaderHint, mHeaderTime;
    /**
     * 60dp in pixels. The header must be pulled past this to refresh and is held at it while
     * refreshing; half of it is the footer's threshold and a quarter of it is the footer's top and
     * bottom padding.
     */
    private int mHeaderHeight;
    private TextView mFooterView;
    /**
     * Upward pull built up at the end of the list during this gesture, already divided by
     * OFFSET_RADIO; it is cleared on down, on release and when a load starts.
     */
    private int mFooterPull;

    private boolean mEnablePullRefresh = false;
    /**
     * True from the release that calls onRefresh until stopRefresh; while it is set, moves don't
     * resize the header.
     */
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = false;
    /**
     * True from startLoadMore until stopLoadMore or until load is turned off; it blocks a second
     * onLoadMore.
     */
    private boolean mPullLoading = false;
    /**
     * Raw y of the previous event, or -1 when no gesture is being tracked.
     */
    private float mLastY = -1;
    /**
     * Set from onScroll; it counts the header and footer rows too, so the last position is the
     * footer row.
     */
    private int mTotalItemCount;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // Goes to ListView directly, because this class's own override only stores the caller's
        // listener; without it onScroll would never run and mTotalItemCount would stay 0.
        super.setOnScrollListener(this);
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

        mHeaderView = new LinearLayout(context);
        mHeaderView.setOrientation(LinearLayout.VERTICAL);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderHint.setText(R.string.xlistview_header_hint_normal);
        mHeaderTime = new TextView(context);
        // the list measures a header of height 0 as tall as its content, so the content's own
        // height is what the pull changes
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderContent.addView(mHeaderHint);
        mHeaderContent.addView(mHeaderTime);
        mHeaderView.addView(mHeaderContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Added as a non-selectable row, so the list treats it as disabled for item clicks.
        addHeaderView(mHeaderView, null, false);

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        // 15dp above and below the text, a quarter of the 60dp header height.
        mFooterView.setPadding(0, mHeaderHeight / 4, 0, mHeaderHeight / 4);
        mFooterView.setText(R.string.xlistview_footer_hint_normal);
        // Hidden until setPullLoadEnable(true); the row stays in the adapter either way.
        mFooterView.setVisibility(View.GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap asks for the next page the same way a pull does, behind the same guards.
                startLoadMore();
            }
        });
        addFooterView(mFooterView, null, false);
    }

    /**
     * Turning it off collapses the header at once; turning it on shows nothing until the user
     * pulls.
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    /**
     * Each call resets the footer text, so a footer left showing the loading text returns to the
     * normal hint; turning it off also clears the loading flag, so a later enable can load again.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mPullLoading = false;
        }
        mFooterView.setText(R.string.xlistview_footer_hint_normal);
        mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Also works when no refresh is running: the hint and the height are reset either way.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
        }
        mHeaderHint.setText(R.string.xlistview_header_hint_normal);
        setHeaderHeight(0);
    }

    /**
     * Leaves the footer visible; only the flag and the text change.
     */
    public void stopLoadMore() {
        mPullLoading = false;
        mFooterView.setText(R.string.xlistview_footer_hint_normal);
    }

    /**
     * The text shown under the header hint, e.g. when the list was last refreshed.
     */
    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    /**
     * Negative heights clamp to 0. For example, an open header of 10px pushed up by a 36px move
     * gives 10 - 20 = -10, which is stored as 0.
     */
    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(lp);
    }

    /**
     * Reads the requested layout height, not the measured one, so this is the value
     * setHeaderHeight last stored.
     */
    private int getHeaderHeight() {
        return mHeaderContent.getLayoutParams().height;
    }

    private void startLoadMore() {
        // Both a footer tap and a release past the threshold land here; the guard allows one load
        // per stopLoadMore.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterPull = 0;
        // The footer reuses the header's loading text.
        mFooterView.setText(R.string.xlistview_header_hint_loading);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A move can arrive without a down, e.g. when the list takes over a gesture midway;
        // starting from that event's own y makes the first delta 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        // getAction keeps the pointer-index bits, so a second finger's down or up falls into
        // default and counts as a release.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mFooterPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // deltaY is positive when the finger moves down. The header branch wins while the
                // header row is on screen and the header is either already open or being pulled
                // down, so pushing up first shrinks an open header.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // Example at density 2: the full height is 120px, and a 90px move down adds 90
                    // / 1.8 = 50px, so the header is ready after about 216px of finger travel.
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
                    mHeaderHint.setText(getHeaderHeight() > mHeaderHeight
                            ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                    // Keeps the list at its first row while the header grows.
                    setSelection(0);
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == mTotalItemCount - 1
                        && deltaY < 0) {
                    // Each move adds its upward distance divided by 1.8 and truncated, so moves
                    // under 1.8px add nothing. At density 2 the footer is ready above 60px, which
                    // is about 108px of travel.
                    mFooterPull += (int) (-deltaY / OFFSET_RADIO);
                    mFooterView.setText(mFooterPull > mHeaderHeight / 2
                            ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
                }
                break;
            default:
                // Up, cancel and any other action end the gesture; the next event starts tracking
                // afresh.
                mLastY = -1;
                // An open header takes precedence: while it is open the footer pull is not
                // checked.
                if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > 0) {
                    if (getHeaderHeight() > mHeaderHeight) {
                        mPullRefreshing = true;
                        mHeaderHint.setText(R.string.xlistview_header_hint_loading);
                        // Held at full height, showing the loading text, until stopRefresh
                        // collapses it.
                        setHeaderHeight(mHeaderHeight);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        // Released short of full height: the header just collapses.
                        setHeaderHeight(0);
                    }
                } else if (mFooterPull > mHeaderHeight / 2) {
                    startLoadMore();
                }
                mFooterPull = 0;
                break;
        }
        // The list still gets every event, so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored before forwarding, so the end-of-list check in onTouchEvent sees the current
        // count.
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Implemented by the screens: onRefresh when the header is released, onLoadMore when the
     * footer asks for the next page.
     */
    public interface IXListViewListener {
        public void onRefresh();

        public void onLoadMore();
    }
}
