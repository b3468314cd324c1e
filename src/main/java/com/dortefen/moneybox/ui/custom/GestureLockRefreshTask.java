/*
 * Runnable that clears the pattern on the GestureLockView it was built with, so the reset can be
 * posted to run later.
 */
package com.dortefen.moneybox.ui.custom;

class GestureLockRefreshTask implements Runnable {

    final GestureLockView lockView;

    GestureLockRefreshTask(GestureLockView lockView) {
        this.lockView = lockView;
    }

    @Override
    public void run() {
        lockView.clearPattern();
    }
}
