/*
 * A pull-to-refresh container: a 60dp header sits above the content, hidden by an equal negative
 * top margin. onInterceptTouchEvent takes over a downward drag once the content cannot scroll
 * further up. onTouchEvent then moves the header by half the drag, and releasing with the header
 * fully out sets the refreshing state and calls the listener. Touches are ignored until
 * stopRefresh hides the header again.
 */
package com.dortefen.moneybox.utils.abutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新：内容滚动到顶部时向下拉出头部，拉过头部高度后松开即刷新，直到 stopRefresh
 */
public class AbPullToRefreshView extends LinearLayout {

    private static final String PULL_TEXT = "下拉刷新";
    private static final String RELEASE_TEXT = "松开刷新";
    private static final String REFRESHING_TEXT = "正在刷新...";

    private final LinearLayout headerView;
    private final ImageView headerArrow;
    private final TextView headerText;
    /**
     * 60dp in pixels, for example 120 at density 2; it is both the header's height and how far the
     * header is hidden.
     */
    private final int headerHeight;
    private final int touchSlop;
    private boolean pullRefreshEnable = true;
    private boolean refreshing;
    /**
     * Raw screen Y of the last down event, so moving the header does not shift the reference
     * point.
     */
    private float downY;
    private OnHeaderRefreshListener headerRefreshListener;

    public AbPullToRefreshView(Context context) {
        this(context, null);
    }

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerHeight = (int) (60 * DisplayUtils.getDisplayMetrics(context).density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.CENTER);
        headerArrow = new ImageView(context);
        headerText = new TextView(context);
        headerText.setText(PULL_TEXT);
        headerView.addView(headerArrow, new LayoutParams(headerHeight / 2, headerHeight / 2));
        headerView.addView(headerText);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        params.topMargin = -headerHeight;
        // Index 0 makes the header the first child, so the content is expected at index 1.
        addView(headerView, 0, params);
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    public void setHeadArrow(int resId) {
        headerArrow.setImageResource(resId);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    /**
     * There is no footer: loading more is never triggered, whatever is set.
     */
    public void setLoadMoreEnable(boolean enable) {
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerRefreshListener = listener;
    }

    /**
     * Must be called after a refresh; until then refreshing stays true and every touch is left to
     * the children.
     */
    public void stopRefresh() {
        refreshing = false;
        setHeaderMargin(-headerHeight);
        headerText.setText(PULL_TEXT);
    }

    private boolean contentAtTop() {
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        // With no content the view counts as at the top; canScrollVertically(-1) is false when
        // nothing is left to scroll upward.
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            // The down event is never intercepted, so children still get taps.
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullRefreshEnable && !refreshing
                && ev.getRawY() - downY > touchSlop && contentAtTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pullRefreshEnable || refreshing) {
            return false;
        }
        // The header margin follows half the drag: with headerHeight 120, a 200 px drag gives -20
        // (still pulling) and a 300 px drag gives 30 (release to refresh).
        int margin = (int) ((ev.getRawY() - downY) / 2) - headerHeight;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped so an upward drag never hides the header further than fully.
                setHeaderMargin(Math.max(margin, -headerHeight));
                headerText.setText(margin >= 0 ? RELEASE_TEXT : PULL_TEXT);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel snaps back even past the threshold; only a real release refreshes.
                if (margin >= 0 && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    setHeaderMargin(0);
                    headerText.setText(REFRESHING_TEXT);
                    if (headerRefreshListener != null) {
                        headerRefreshListener.onHeaderRefresh(this);
                    }
                } else {
                    setHeaderMargin(-headerHeight);
                }
                return true;
            default:
                return false;
        }
    }

    private void setHeaderMargin(int topMargin) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = topMargin;
        headerView.setLayoutParams(params);
    }
}
