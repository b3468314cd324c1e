package com.dortefen.moneybox.ui.custom;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear icon while the field has text and hides it once the field is empty.
 */
class ClearIconWatcher implements TextWatcher {

    final AutoClearEditView editView;

    ClearIconWatcher(AutoClearEditView editView) {
        this.editView = editView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, setText included, so a field filled in code also shows the icon.
        editView.setClearDrawable(s.length() > 0 ? editView.clearIcon : null);
    }
}
