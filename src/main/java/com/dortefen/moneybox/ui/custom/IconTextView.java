/*
 * Horizontal icon-plus-text widget built entirely in code: the constructor inflates its layout
 * into itself, then starts an asynchronous image load into the icon and sets the caption. The
 * order in the constructor matters, because loadIconAndText uses the icon and text views that
 * initViews looks up.
 */
package com.dortefen.moneybox.ui.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.network.HttpManager;

/**
 * 该类是一个图标与文字组成的图标，如下
 * [img] 文字
 */
public class IconTextView extends LinearLayout {
    /**
     * Because the layout is inflated with this view as the root, the returned view is this widget
     * itself.
     */
    private View rootView;
    private ImageView iconView;
    private TextView textView;

    public IconTextView(Context context, String bgImgUrl, String tips) {
        super(context);
        // 初始化相关布局样式
        initViews(context);
        // 装载图片与文字内容
        loadIconAndText(context, bgImgUrl, tips);
    }

    /**
     * 初始化相关布局样式
     *
     * @param context
     */
    private void initViews(Context context) {
        // 加载根布局
        rootView = View.inflate(context, R.layout.qiangui_custom_icon_textview, this);

        //图标
        iconView = ((ImageView) rootView.findViewById(R.id.qiangui_icon_textview_icon));

        //文字
        textView = ((TextView) rootView.findViewById(R.id.qiangui_icon_textview_text));
    }

    /**
     * 装载图片与文字内容
     */
    private void loadIconAndText(final Context context, String bgImgUrl, String tips) {
        // The image arrives asynchronously through the app's shared Volley image loader; the same
        // drawable serves both as the placeholder while loading and as the image shown if the load
        // fails.
        HttpManager.getInstance(context).getImageLoader()
                .get(bgImgUrl,
                        com.android.volley.toolbox.ImageLoader.getImageListener(iconView, R.drawable.qiangui_accept, R.drawable.qiangui_accept));

        textView.setText(tips);
    }
}
