/*
 * Builds a tab's view by inflating a shared layout and filling its image and text from resource
 * ids, using an inflater fetched once from the given Context.
 */
package com.dortefen.moneybox.fragmenttabmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.moneybox.R;

public class TabItemView {
    private Context context;
    private LayoutInflater inflater;
    ImageView icon;

    TextView label;

    public TabItemView(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each call overwrites icon and label, so they always refer to the latest tab built; text is a
     * string resource id, not literal text.
     */
    public View createTabView(final int text, final int imgRid) {
        View tabView = inflater.inflate(R.layout.qiangui_tab_item, null);
        icon = (ImageView) tabView.findViewById(R.id.tab_img);
        label = (TextView) tabView.findViewById(R.id.tab_txt);
        label.setText(text);
        icon.setImageResource(imgRid);
        return tabView;
    }

}
