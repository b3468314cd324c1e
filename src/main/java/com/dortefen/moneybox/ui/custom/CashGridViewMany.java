/*
 * A GridView that, after every layout pass and every draw pass, reports its first and last visible
 * positions to an ImageAdapter. This happens only when that adapter is the grid's adapter and
 * holds at least one item, which keeps the adapter informed of the on-screen range as the grid
 * scrolls.
 */
package com.dortefen.moneybox.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.dortefen.moneybox.image.adapter.ImageAdapter;

public class CashGridViewMany extends GridView {

    public CashGridViewMany(Context context) {
        super(context);
    }

    public CashGridViewMany(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CashGridViewMany(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateVisibleItems();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateVisibleItems();
    }

    /**
     * The instanceof test alone already rejects a null adapter. Other adapter types are ignored,
     * and an empty ImageAdapter is not told anything.
     */
    private void updateVisibleItems() {
        ListAdapter adapter = getAdapter();
        if (adapter != null && adapter instanceof ImageAdapter) {
            ImageAdapter imageAdapter = (ImageAdapter) adapter;
            if (imageAdapter.getTotalCount() > 0) {
                // Both positions are adapter positions, inclusive, taken from the current
                // children.
                imageAdapter.onScroll(getFirstVisiblePosition(), getLastVisiblePosition());
            }
        }
    }

}
