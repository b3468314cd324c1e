/*
 * Screen the financing presenter reports to: an error message or loaded content.
 */
package com.dortefen.moneybox.ui.fragment.financing.view;

import com.dortefen.moneybox.ui.fragment.base.ViewItem;

public interface FinancialView extends ViewItem {
    void showError(String msg);
    void showContent();
}
