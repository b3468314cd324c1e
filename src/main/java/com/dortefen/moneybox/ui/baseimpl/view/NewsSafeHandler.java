/*
 * Tells the handler base class that the news area's host is gone, judged from the owner's context.
 */
package com.dortefen.moneybox.ui.baseimpl.view;

import com.dortefen.moneybox.handler.SafeHandler;
import com.dortefen.moneybox.ui.base.BaseActivity;

class NewsSafeHandler extends SafeHandler{
    final NewsAreaView owner;

    NewsSafeHandler(NewsAreaView owner){
        this.owner=owner;
    }

    // 上下文为空或所属页面已销毁时视为结束
    @Override
    public boolean isFinished() {
        // && binds before ||: a null context, or a destroyed BaseActivity.
        return owner.mContext == null || owner.mContext instanceof BaseActivity&& ((BaseActivity)owner.mContext).isDestroyed();
    }
}
