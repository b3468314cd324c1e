/*
 * Screen that hosts the feedback flow: it sets up the title bar, shows the feedback form fragment
 * in its container, and swaps in FeedbackSuccessFragment when the form calls showHelpFragment
 * after a successful submit.
 */
package com.dortefen.moneybox.ui.feedback;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.custom.TitleView;
import com.dortefen.moneybox.ui.feedback.fragment.FeedbackFragment;
import com.dortefen.moneybox.ui.feedback.fragment.FeedbackSuccessFragment;
import com.dortefen.moneybox.utils.UiUtils;

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.feedback_title)
    TitleView mTitleView;

    @Bind(R.id.fragment_container)
    LinearLayout mFragmentContainer;

    Fragment feedbackFragment;
    Fragment helpFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views could not be found.
        setContentView(R.layout.feedback_layout);
        UiUtils.setStatusBarDarkIcon(FeedbackActivity.this, true);
        ButterKnife.bind(this);
        mTitleView.setTitleText(R.string.feedback);
        setTitleView(mTitleView);
        feedbackFragment = new FeedbackFragment();
        switchFragment(feedbackFragment);
    }

    /**
     * Switch fragment.
     *
     * @param targetFragment Target fragment.
     */
    private void switchFragment(Fragment targetFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Committed without addToBackStack, so going back does not return to the previous
        // fragment.
        fragmentTransaction.replace(R.id.fragment_container, targetFragment);
        fragmentTransaction.commit();
    }

    /**
     * Called by the form fragment's showNextStep once the text submit succeeds.
     */
    public void showHelpFragment() {
        helpFragment = new FeedbackSuccessFragment();
        switchFragment(helpFragment);
    }
}
