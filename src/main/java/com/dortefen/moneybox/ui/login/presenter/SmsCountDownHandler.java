/*
 * Turns each what=1 tick from PhoneLoginPresenterImpl's timer into one countdown step: it
 * decrements the presenter's remainingSeconds, then shows the seconds left, or at zero stops the
 * timer, restores 60 and shows the get-code text.
 */
package com.dortefen.moneybox.ui.login.presenter;

import android.os.Handler;
import android.os.Message;

import com.dortefen.moneybox.R;

/**
 * Main-thread tick handler for the SMS login countdown; each what=1 message takes one second off.
 */
class SmsCountDownHandler extends Handler {
    final PhoneLoginPresenterImpl presenter;

    SmsCountDownHandler(PhoneLoginPresenterImpl presenter) {
        this.presenter = presenter;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                presenter.remainingSeconds--;

                // From 60 with an immediate first tick, the 60th tick, 59 seconds in, reaches 0;
                // only that call passes true.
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
