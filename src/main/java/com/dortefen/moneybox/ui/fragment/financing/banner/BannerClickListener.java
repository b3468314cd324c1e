/*
 * Opens a banner's page URL in the app's web view when the banner is tapped.
 */
package com.dortefen.moneybox.ui.fragment.financing.banner;

import android.app.Activity;
import android.view.View;

import com.dortefen.moneybox.utils.Navigator;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final String url;

    BannerClickListener(BannerPagerAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        String newUrl = url;
        // A path is prefixed with the fixed site host. Anything starting with "http", including
        // https, is used unchanged.
        if (!url.startsWith("http")) {
            newUrl = "https://qiangui.example" + newUrl;
        }


        Navigator.openWebView((Activity) adapter.context,
                newUrl);
    }

}
