/*
 * Shows the screen that follows a sent feedback: onCreateView inflates the success layout and
 * wires its finish button to a FinishClickListener, which closes the hosting activity when tapped.
 */
package com.dortefen.moneybox.ui.feedback.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dortefen.moneybox.R;

public class FeedbackSuccessFragment extends Fragment {
    private Button finishButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_success_layout, container, false);
        finishButton = (Button) view.findViewById(R.id.finish_btn);
        // The listener keeps this fragment rather than the activity, so the activity is looked up
        // only when the click happens.
        finishButton.setOnClickListener(new FinishClickListener(this));
        return view;
    }
}
