/*
 * Loads financing data and reports the outcome to a callback: the parsed bean or an error message.
 */
package com.dortefen.moneybox.ui.fragment.financing.model;

import com.dortefen.moneybox.beans.FinancialBean;

public interface FinancialLoader {
    void load(LoadCallback callback);

    interface LoadCallback {
        void onSuccess(FinancialBean data);
        void onError(String msg);
    }
}
