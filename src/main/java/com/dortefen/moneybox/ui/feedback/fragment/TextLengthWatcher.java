/*
 * Watches the feedback text, removing disallowed characters as they are typed and updating the
 * length counter.
 */
package com.dortefen.moneybox.ui.feedback.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A text length counter.
 */
class TextLengthWatcher implements TextWatcher {

    final FeedbackFragment fragment;

    TextLengthWatcher(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s, so the whole current text is filtered.
        String src = fragment.mEditText.getText().toString();
        String dst = FeedbackFragment.stripIllegalChars(src.toString());
        if (!src.equals(dst)) {
            // setText fires this watcher again; the second pass finds nothing to strip and stops,
            // and the cursor is moved to the end.
            fragment.mEditText.setText(dst);
            fragment.mEditText.setSelection(dst.length());
        }
        // Shows the filtered length, e.g. "12/300"; nothing here stops input past 300.
        fragment.mLengthText.setText(dst.length() + "/300");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
