/*
 * Marker view contract for the gesture unlock screen; it adds nothing to ViewItem.
 */
package com.dortefen.moneybox.ui.gestureunlock.view;

import com.dortefen.moneybox.ui.fragment.base.ViewItem;

public interface UnlockView extends ViewItem {
}
