/*
 * Handler whose finished check follows the activity held by a JavaScriptInterface.
 */
package com.dortefen.moneybox.js;

import com.dortefen.moneybox.handler.SafeHandler;
import com.dortefen.moneybox.ui.base.BaseActivity;

class FinishCheckHandler extends SafeHandler {

    final JavaScriptInterface jsInterface;

    FinishCheckHandler(JavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    /**
     * Finished means no activity or one that is finishing; for a BaseActivity its isDestroyed
     * result also decides, while any other Activity counts as alive.
     */
    @Override
    public boolean isFinished() {
        if (null == jsInterface.activity || jsInterface.activity.isFinishing()) {
            return true;
        }
        if (jsInterface.activity instanceof BaseActivity) {
            return ((BaseActivity) jsInterface.activity).isDestroyed();
        } else {
            return false;
        }
    }

}
