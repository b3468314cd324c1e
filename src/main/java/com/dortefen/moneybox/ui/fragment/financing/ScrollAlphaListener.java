/*
 * Fades FinancingFragment's title in as the page scrolls. Alpha is scrollOffsetY / 220, so an
 * offset of 110 gives 0.5 and 220 gives full opacity.
 */
package com.dortefen.moneybox.ui.fragment.financing;

import com.dortefen.moneybox.ui.custom.SmartScrollView;

class ScrollAlphaListener implements SmartScrollView.ScrollChangedListener {
    final FinancingFragment fragment;

    ScrollAlphaListener(FinancingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int scrollOffsetY, int movedY) {
        fragment.selfTitle.setAlpha(scrollOffsetY / 220.0F);
    }
}
