/*
 * Announcement-area bean with no data of its own. Its only job is to route to AnnounceAreaCtrl
 * through matchCtrl.
 */
package com.dortefen.moneybox.ui.baseimpl.bean;

import com.dortefen.moneybox.ui.base.bean.BaseBean;
import com.dortefen.moneybox.ui.baseimpl.ctrl.AnnounceAreaCtrl;

/**
 * 核心区域之公告bean
 */
public class AnnounceAreaBean extends BaseBean {
    @Override
    public Class matchCtrl() {
        return AnnounceAreaCtrl.class;
    }
}
