/*
 * Advances the resend countdown. Each message whose what is 1, posted once a second by the
 * presenter's CountDownTask, lowers the presenter's remaining count and updates the view's label.
 */
package com.dortefen.moneybox.ui.register.presenter;

import android.os.Handler;
import android.os.Message;

import com.dortefen.moneybox.R;

/**
 * Built with Handler's no-argument constructor, so messages run on the looper of the thread that
 * creates the presenter.
 */
class CountDownHandler extends Handler {
    final RegisterPresenterImpl presenter;
    CountDownHandler(RegisterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                presenter.countDownRemaining--;
                // Reaching zero stops the timer, resets the count to 60 and re-enables the button
                // with its original text. Because the first tick fires at once, a run shows 59
                // down to 1 and resets on the sixtieth tick.
                if (presenter.countDownRemaining == 0) {
                    presenter.countDownTimer.cancel();
                    presenter.countDownRemaining = 60;
                    presenter.view.updateCountDown(presenter.context.getString(R.string.login_phone_get_verify_num), true);
                } else {
                    presenter.view.updateCountDown(presenter.context.getString(R.string.format_count_down, presenter.countDownRemaining), false);
                }
                break;
            }
        }
        super.handleMessage(msg);
    }
}
