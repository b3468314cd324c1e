/*
 * Shows company news titles one at a time in a TextSwitcher that rolls each title up and out while
 * the next slides in from below. A bind or showNews stores the list, resets currentAD to the first
 * entry and rebuilds the switcher. The auto-switch callback then moves currentAD forward, wrapping
 * at the end. A click fills a NoticeDialog from the entry at currentAD, so it matches the title on
 * screen. onHiddenChanged stops and restarts the switching, and NewsSafeHandler reads mContext to
 * judge whether the host page is finished.
 */
package com.dortefen.moneybox.ui.baseimpl.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.beans.FinancialBean;
import com.dortefen.moneybox.handler.SafeHandler;
import com.dortefen.moneybox.ui.base.view.BaseView;
import com.dortefen.moneybox.ui.baseimpl.bean.NewsAreaBean;
import com.dortefen.moneybox.ui.custom.NoticeDialog;
import com.dortefen.moneybox.ui.fragment.financing.banner.AutoSwitchListener;
import com.dortefen.moneybox.ui.fragment.financing.banner.TextAutoSwitcher;
import com.dortefen.moneybox.ui.fragment.financing.view.TextSwitcherFactory;

import java.util.List;

/**
 * 公司动态布局
 */
public class NewsAreaView extends BaseView<NewsAreaBean> implements View.OnClickListener, AutoSwitchListener {

    private TextSwitcher mTextSwitcher;//公司动态
    private View newsView;//公司动态显示
    Context mContext;//上下文对象

    private Resources resources; // 资源文件
    private TextSwitcherFactory mFactory;
    /**
     * Index into news of the title now shown; shared by the auto-switch callback and the click
     * dialog, and kept below news.size() by the wrap in onAutoSwitchText.
     */
    private int currentAD = 0;
    private TextAutoSwitcher autoText;

    /**
     * Handed to each TextAutoSwitcher; it holds this view so its isFinished check can read
     * mContext.
     */
    private SafeHandler handlerT = new NewsSafeHandler(this);


    @Override
    public View onCreateView(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        newsView = LayoutInflater.from(context).inflate(R.layout.item_news, viewGroup, false);
        mTextSwitcher = (TextSwitcher) newsView.findViewById(R.id.qiangui_financial_ts);
        resources = mContext.getResources();
        mFactory = new TextSwitcherFactory(mContext, resources);
        mTextSwitcher.setOnClickListener(this);
        return newsView;
    }


    private List<FinancialBean.NewsList> news;


    @Override
    public void onBindView(NewsAreaBean newsList) {
        news = newsList.newsList;
        currentAD = 0;
        initTextSwitcherAdapter();
    }


    @Override
    public void onClick(View v) {
        showDialog();
    }


    /**
     * 初始化文本子控件内的内容
     */
    private void initTextSwitcherAdapter() {
        // ViewSwitcher accepts at most two children and setFactory adds two new ones, so the old
        // pair must be removed first or a rebind would throw IllegalStateException.
        mTextSwitcher.removeAllViews();
        mTextSwitcher.setFactory(mFactory);
        if (news.size() > 0 && mTextSwitcher.getChildCount() > 0) {
            mTextSwitcher.setText(news.get(currentAD).newsTitle);
        }

        // Incoming text starts one own height below (Y 1.0) and moves to 0, while outgoing text
        // moves from 0 to one height up (Y -1.0), each over 1000 ms.
        Animation translateAnimationin = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimationin.setDuration(1000);
        Animation translateAnimationout = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        translateAnimationout.setDuration(1000);
        mTextSwitcher.setInAnimation(translateAnimationin);
        mTextSwitcher.setOutAnimation(translateAnimationout);

        // This view is passed as the AutoSwitchListener whose onAutoSwitchText advances the title.
        autoText = new TextAutoSwitcher(handlerT, this);
        autoText.start();
    }

    @Override
    public void onAutoSwitchPic() {
    }


    @Override
    public void onAutoSwitchText() {
        if (news.isEmpty()) {
            return;
        }
        // Wraps round: with three entries, index 2 becomes 3, which is reset to 0. A null title is
        // not shown, but the index still moves on.
        currentAD++;
        if (currentAD >= news.size()) {
            currentAD = 0;
        }

        String newsTitle = news.get(currentAD).newsTitle;
        if (newsTitle != null && mTextSwitcher.getChildCount() > 0) {
            mTextSwitcher.setText(newsTitle);
        }

    }

    /**
     * 显示公司动态的具体内容
     */
    private void showDialog() {
        NoticeDialog dialog = new NoticeDialog(mContext) {
            @Override
            public void callService() {

            }
        };
        System.out.println(news.toString());
        if (news.isEmpty()) {
            return;
        }
        dialog.setTitle(news.get(currentAD).newsTitle+"");
        dialog.setMessage(news.get(currentAD).newsContent+"");
    }
    /**
     * 更新公司动态列表
     */
    public void showNews(List<FinancialBean.NewsList> newsLists) {
        this.news = newsLists;
        // Starts from the first title, as a bind does, since the new list may be shorter.
        currentAD = 0;
        initTextSwitcherAdapter();
    }

    /**
     * 布局隐藏时停止自动切换,显示时重新开始
     */
    public void onHiddenChanged(boolean hidden) {
        // autoText is only created in initTextSwitcherAdapter, so nothing runs before a bind.
        if (autoText == null) {
            return;
        }
        if (hidden) {
            autoText.stop();
        } else {
            autoText.start();
        }
    }
}
