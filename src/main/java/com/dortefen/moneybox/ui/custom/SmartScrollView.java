/*
 * ScrollView with its vertical scrollbar turned off in every constructor, which forwards vertical
 * scroll changes to one optional listener.
 */
package com.dortefen.moneybox.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SmartScrollView extends ScrollView {
    private ScrollChangedListener scrollListener;

    public SmartScrollView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVerticalScrollBarEnabled(false);
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Only the vertical positions are passed on, and the listener runs before the superclass
     * handling; a scroll from 0 to 120 gives the listener (120, 0).
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollListener != null) {
            scrollListener.onScrollChanged(t, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public interface ScrollChangedListener {
        public void onScrollChanged(int top, int oldtop);
    }
}
