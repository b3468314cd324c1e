/*
 * Contract for fetching upgrade information: checkUpdate starts a lookup and reports through
 * UpdateListener, which has separate callbacks for parsed info, server-reported errors and network
 * errors.
 */
package com.dortefen.moneybox.ui.about.model;

import com.dortefen.moneybox.beans.UpgradeBean;
import com.dortefen.moneybox.ui.fragment.base.Reloadable;

/**
 * 更新model
 */

public interface UpdateModel extends Reloadable {
    void checkUpdate(UpdateListener listener);

    interface UpdateListener{
        void onUpgradeInfo(UpgradeBean bean);

        void onError(String error);

        void onNetworkError(String error);
    }
}
