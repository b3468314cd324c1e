/*
 * Shows a single 300 by 100 pixel text label, built in code, as the whole screen, with no layout
 * resource and no input handling.
 */
package com.dortefen.moneybox.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.dortefen.moneybox.ui.base.BaseActivity;

public class PwdSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView textView = new TextView(this);
        textView.setHeight(100);
        textView.setWidth(300);
        textView.setText("密码设置");

        setContentView(textView);
    }
}
