/*
 * Shows a paged banner carousel with a row of indicator dots. onCreateView inflates the layout and
 * registers this class as the pager's page listener. Each onBindView then builds a new adapter and
 * PicAutoSwitcher over the bean's banner list, starts auto-switching and rebuilds one dot per
 * banner. The switcher calls onAutoSwitchPic to advance the pager, and onPageSelected moves the
 * disabled dot to match the page. onHiddenChanged stops or restarts the switcher.
 */
package com.dortefen.moneybox.ui.baseimpl.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.beans.FinancialBean;
import com.dortefen.moneybox.handler.SafeHandler;
import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.base.view.BaseView;
import com.dortefen.moneybox.ui.baseimpl.bean.BannerAreaBean;
import com.dortefen.moneybox.ui.fragment.financing.banner.AutoSwitchListener;
import com.dortefen.moneybox.ui.fragment.financing.banner.BannerPagerAdapter;
import com.dortefen.moneybox.ui.fragment.financing.banner.PicAutoSwitcher;

import java.util.List;

public class BannerAreaView extends BaseView<BannerAreaBean> implements ViewPager.OnPageChangeListener, AutoSwitchListener{

    private ViewPager mViewPager;
    private LinearLayout mPoint;
    private BannerPagerAdapter mBannerAdapter;
    private PicAutoSwitcher mAutoPic;
    private List<FinancialBean.Banner> banners;
    Context mContext;
    private View bannerView;
    /**
     * isFinished is true when there is no context, or when the context is a BaseActivity that is
     * finishing or destroyed; any other context counts as live.
     */
    private SafeHandler handlerV=new SafeHandler() {
        @Override
        public boolean isFinished() {
            if (mContext == null) {
                return true;
            } else if (mContext instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) mContext;
                return activity.isFinishing() || activity.isDestroyed();
            }
            return false;
        }
    };
    public BannerAreaView(){
    }
    @Override
    public View onCreateView(Context context,ViewGroup rootView) {
        this.mContext=context;
        bannerView = LayoutInflater.from(context).inflate(R.layout.item_banners, rootView, false);
        mViewPager=(ViewPager)bannerView.findViewById(R.id.qiangui_financial_banner);
        // Registered here so the dots follow both swipes and automatic page changes.
        mViewPager.setOnPageChangeListener(this);
        mPoint= (LinearLayout)bannerView.findViewById(R.id.qiangui_financial_point);
        return bannerView;
    }

    @Override
    public void onBindView(BannerAreaBean model) {
        if(bannerView!=null) initViewPagerAdapter(model);
    }
    /**
     * Runs on every bind; each call replaces the adapter and switcher with new ones and starts the
     * new switcher.
     */
    private void initViewPagerAdapter(BannerAreaBean model) {
        banners = model.bannerList;
        mAutoPic=new PicAutoSwitcher(handlerV,this);
        mBannerAdapter=new BannerPagerAdapter(banners,mContext,mAutoPic);
        mViewPager.setAdapter(mBannerAdapter);
        mAutoPic.start();

        // 生成轮播点
        mPoint.removeAllViews();
        // Dots are cleared first so a rebind does not add to the previous set; a null or empty
        // list leaves no dots, and the child-count check below then skips the highlight.
        if (banners != null && banners.size() > 0) {
            for (FinancialBean.Banner banner :banners) {
                View point = new View(mContext);
                point.setBackgroundResource(R.drawable.qiangui_point_bg);
                // LayoutParams takes raw pixels, so the 16 by 16 size and the 14 margin are in px,
                // not dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        16,
                        16);
                params.leftMargin = 14;
                point.setEnabled(true);
                point.setLayoutParams(params);
                mPoint.addView(point);
            }
        }
        // The dot of the current page is the disabled one, so the first dot is disabled to mark
        // page 0, matching onPageSelected.
        mViewPager.setCurrentItem(0);
        if (mPoint.getChildCount() > 0) {
            mPoint.getChildAt(0).setEnabled(false);
        }
    }
    //viewpager监听
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (null != banners && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                mPoint.getChildAt(i).setEnabled(true);
            }
            // The modulo maps a page index onto a dot; for example, with 3 banners page 4 gives 4
            // % 3 = 1, which disables dot 1.
            mPoint.getChildAt(position % banners.size()).setEnabled(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //AutoSwitchListener

    @Override
    public void onAutoSwitchPic() {
        // Always moves one page forward from the current item; the dot for a page past the list
        // end comes from the modulo in onPageSelected.
        int currentItem = mViewPager.getCurrentItem();
        mViewPager.setCurrentItem(currentItem+1);
    }

    @Override
    public void onAutoSwitchText() {

    }

    /**
     * Hiding stops auto-switching and showing starts it again, once a bind has made mAutoPic.
     */
    public void onHiddenChanged(boolean hidden) {
        // Nothing runs before the first bind.
        if (mAutoPic == null) {
            return;
        }
        if(hidden){
            this.mAutoPic.stop();
        }else{
            this.mAutoPic.start();
        }
    }
}
