/*
 * Bean for the transfer area that carries a transfer count as text and is matched to
 * TransferAreaCtrl.
 */
package com.dortefen.moneybox.ui.baseimpl.bean;

import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.ctrl.TransferAreaCtrl;

/**
 * 转让区域Bean
 */

public class TransferAreaBean extends BaseBean {
    /**
     * The raw string from the constructor, which is not parsed here.
     */
    public String transferCount;

    public TransferAreaBean(String transferCount) {
        this.transferCount = transferCount;
    }

    @Override
    public Class matchCtrl() {
        return TransferAreaCtrl.class;
    }
}
