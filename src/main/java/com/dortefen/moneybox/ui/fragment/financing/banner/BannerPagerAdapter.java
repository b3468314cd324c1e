/*
 * Pager adapter for the financing banners. Each page is a new ImageView that loads its image
 * through HttpManager's Volley ImageLoader. Touches pause the shared PicAutoSwitcher, and clicks
 * open the banner's page.
 */
package com.dortefen.moneybox.ui.fragment.financing.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.dortefen.moneybox.R;
import com.dortefen.moneybox.beans.FinancialBean;
import com.dortefen.moneybox.network.HttpManager;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List<FinancialBean.Banner> banners;
    Context context;
    /**
     * Paused and restarted by BannerTouchListener on each page's touches.
     */
    PicAutoSwitcher switcher;

    public BannerPagerAdapter(List<FinancialBean.Banner> banners, Context
            context, PicAutoSwitcher switcher) {
        this.banners = banners;
        this.context = context;
        this.switcher = switcher;
    }

    @Override
    public int getCount() {
        // With more than one banner, the count is inflated so swiping seems endless. For example,
        // 3 banners give 300 pages, and index % size maps page 299 back to banner 2. A single
        // banner, or an empty list, gives 1.
        return banners.size() > 1 ? banners.size() * 100 : 1;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int index) {

        ImageView imageView = null;
        // With no banners, nothing is added and null is returned as the page object.
        if (banners != null && banners.size() != 0) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(R.drawable.qiangui_banner_def);

            //根据index进行操作
            FinancialBean.Banner banner = banners.get(index%banners.size());
            String url = banner.pageUrl;
            String pic = banner.imageSrc;

            // Relative image paths get the same site host prefix that BannerClickListener adds to
            // page URLs.
            if (!pic.startsWith
                    ("http")) {
                pic = "https://qiangui.example" + pic;
            }

            HttpManager.getInstance(context).getImageLoader().get(pic,
                    ImageLoader.getImageListener(imageView, R.drawable.qiangui_banner_def, R.drawable
                            .qiangui_banner_def));

            imageView.setOnTouchListener(new BannerTouchListener(this));

            imageView.setOnClickListener(new BannerClickListener(this, url));

            container.addView(imageView);
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
    Object object) {
        container.removeView((View) object);
    }
}
