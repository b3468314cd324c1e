/*
 * Handler base whose subclasses report through isFinished whether their owner is done; once it is,
 * the next dispatch empties the queue instead of handling the message.
 */
package com.dortefen.moneybox.handler;

import android.os.Handler;
import android.os.Message;

/**
 * 安全的Handler：所属页面结束后，丢弃所有待处理的消息和任务
 */
public abstract class SafeHandler extends Handler {

    public SafeHandler() {
        super();
    }

    /**
     * @return 所属页面是否已经结束
     */
    public abstract boolean isFinished();

    @Override
    public void dispatchMessage(Message msg) {
        if (isFinished()) {
            removeCallbacksAndMessages(null);
            return;
        }
        super.dispatchMessage(msg);
    }
}
