/*
 * Each what=1 message decrements ResetPwdPresenterImpl's shared remainingSeconds and pushes new
 * text to its view through showCountdown; stopping the timer and resetting the count also happen
 * here.
 */
package com.dortefen.moneybox.ui.login.presenter;

import android.os.Handler;
import android.os.Message;

import com.dortefen.moneybox.R;

/**
 * Main-thread tick handler for the reset countdown.
 */
class ResetPwdCountDownHandler extends Handler {
    final ResetPwdPresenterImpl presenter;

    ResetPwdCountDownHandler(ResetPwdPresenterImpl presenter) {
        this.presenter = presenter;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                presenter.remainingSeconds--;

                // Values 59 down to 1 show the formatted seconds with false; at 0 the timer is
                // cancelled, the count goes back to 60 for the next request, and the get-code text
                // is shown with true.
                if (presenter.remainingSeconds == 0) {
                    presenter.countDownTimer.cancel();
                    presenter.remainingSeconds = 60;

                    presenter.view.showCountdown(
                            presenter.context.getString(R.string.login_phone_get_verify_num),
                            true);
                } else {
                    presenter.view.showCountdown(
                            presenter.context.getString(R.string.format_count_down,presenter.remainingSeconds)
                            , false);
                }
                break;
        }
        super.handleMessage(msg);
    }
}
