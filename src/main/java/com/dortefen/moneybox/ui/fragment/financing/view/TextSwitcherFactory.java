/*
 * Supplies the text views a ViewSwitcher rotates between: each one a new TextView with a text size
 * from resources and a fixed color.
 */
package com.dortefen.moneybox.ui.fragment.financing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dortefen.moneybox.R;

public class TextSwitcherFactory implements ViewSwitcher.ViewFactory {

    private Context context;
    private Resources resources;

    public TextSwitcherFactory(Context context, Resources res) {
        this.context = context;
        this.resources = res;
    }
    @Override
    public View makeView() {
        // The switcher calls this once for each child view it holds, so each call must return a
        // new view.
        TextView view = new TextView(context);
        // The size is given in pixels, as the resource resolves it.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.qiangui_java_text_size_34px));
        view.setTextColor(Color.parseColor("#ff9066"));
        return view;
    }
}
