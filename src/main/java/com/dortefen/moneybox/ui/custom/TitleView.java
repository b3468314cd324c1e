/*
 * Title bar widget that inflates its own layout and routes clicks on back, share, settings and
 * close to their actions. Back hides the soft keyboard and defers to an optional
 * ITitleHandlerInterface; close and settings act on the hosting context only when it is a
 * BaseActivity. Sharing uses the ShareBean in shareBean, which showShareButton stores for a later
 * tap and setShareData stores and shares at once; it narrows the display list from the bean's
 * platform string and opens a ShareAction, whose outcome TitleShareListener reports back through
 * shareJsCallback.
 */
package com.dortefen.moneybox.ui.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.c.a;
import com.dortefen.moneybox.R;
import com.dortefen.moneybox.js.JavaScriptExecutor;
import com.dortefen.moneybox.ui.SettingsActivity;
import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.uiinterface.ITitleHandlerInterface;
import com.dortefen.moneybox.ui.webactionimpl.beanimpl.ShareBean;
import com.dortefen.moneybox.utils.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class TitleView extends RelativeLayout implements View.OnClickListener {
    /**
     * Sharing casts this to Activity, and close and settings require a BaseActivity.
     */
    private Context context;
    private ImageView backButton;
    private TextView titleText;
    private ImageView settingsButton;
    private ImageView shareButton;
    private TextView closeButton;

    /**
     * Package-private so TitleShareListener can read its callback name; null until showShareButton
     * or setShareData is called.
     */
    ShareBean shareBean;
    private ITitleHandlerInterface titleHandler;
    /**
     * Executor TitleShareListener uses to report share results; while null, results are not
     * reported.
     */
    JavaScriptExecutor shareJsCallback;
    /**
     * One listener instance, reused for every share.
     */
    private UMShareListener shareListener = new TitleShareListener(this);

    public TitleView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public TitleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init(context);
    }

    @SuppressLint("NewApi")
    public TitleView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        init(context);
    }

    public void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.qiangui_title_bar, this, true);
        backButton = (ImageView) view.findViewById(R.id.qiangui_title_iv_goback);
        titleText = (TextView) view.findViewById(R.id.qiangui_title_tv_title);
        backButton.setOnClickListener(this);
        shareButton = (ImageView) view.findViewById(R.id.qiangui_title_share);
        shareButton.setOnClickListener(this);
        settingsButton = (ImageView) view.findViewById(R.id.qiangui_title_settings);
        settingsButton.setOnClickListener(this);
        closeButton = (TextView) view.findViewById(R.id.qiangui_title_close);
        closeButton.setOnClickListener(this);
    }

    public void setTitleHandler(ITitleHandlerInterface titleHandler) {
        this.titleHandler = titleHandler;
    }

    /**
     * Dispatches by view id; clicks from any view other than the four buttons are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qiangui_title_iv_goback:
                // Hides the soft keyboard for this window before the back handler runs; without a
                // handler, only the keyboard is hidden.
                InputMethodManager imm = ((InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 隐藏键盘

                if (titleHandler != null) {
                    titleHandler.goBack();
                }
                break;
            case R.id.qiangui_title_share:
                share();
                break;
            case R.id.qiangui_title_settings:
                openSettings();
                break;
            case R.id.qiangui_title_close:
                closeActivity();
                break;
            default:
                break;
        }
    }

    private void closeActivity() {
        if (context != null && context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        }
    }

    /**
     * Does nothing when no ShareBean has been set.
     */
    public void share() {
        if (shareBean != null) {
            com.umeng.socialize.media.g img = new com.umeng.socialize.media.g(context, shareBean.shareContent.imageUrl);

            String platform = shareBean.platform;

            // Starts with all four entries and removes those the platform string does not name; a
            // string containing ALL keeps all four.
            a[] platforms = new a[]{a.QQ, a.SINA, a.WEIXIN, a.WEIXIN_CIRCLE};

            List<a> platformList = new ArrayList<a>();

            for (a aPlatform : platforms) {
                platformList.add(aPlatform);
            }
            //不包含ALL， 查找是否包含了其中某一个
            if (platform == null || !platform.contains("ALL")) {
                // A null platform removes all four entries, leaving the display list empty.
                if (platform == null || !platform.contains("QQ")) {
                    platformList.remove(a.QQ);
                }
                if (platform == null || !platform.contains("SINA")) {
                    platformList.remove(a.SINA);
                }
                // WEIXIN is matched as a whole comma-separated item because a plain contains would
                // also match WEIXIN_CIRCLE: for "QQ,WEIXIN_CIRCLE" the padded ",QQ,WEIXIN_CIRCLE,"
                // has no ",WEIXIN,", so WEIXIN is removed while QQ and WEIXIN_CIRCLE stay.
                if (platform == null || !("," + platform + ",").contains(",WEIXIN,")) {
                    platformList.remove(a.WEIXIN);
                }
                if (platform == null || !platform.contains("WEIXIN_CIRCLE")) {
                    platformList.remove(a.WEIXIN_CIRCLE);
                }
            }

            // Even when ALL or SINA is named, SINA is dropped unless AppInfo.isInstalled finds the
            // checked package on the device.
            if (platformList.contains(a.SINA)) {
                if (!AppInfo.isInstalled(context, "com.sina.weibo")) {
                    platformList.remove(a.SINA);
                }
            }
            Config.isloadUrl = true;
            // Requires the context to be an Activity because of this cast; the display list is
            // copied into an array sized to the entries that remain.
            new ShareAction((Activity) context)
                    .setDisplayList(platformList.toArray(new a[platformList.size()]))
                    .withTitle(shareBean.shareContent.title)
                    .withText(shareBean.shareContent.detailTitle)
                    .withMedia(img)
                    .withTargetUrl(shareBean.shareContent.url)
                    .setCallback(shareListener)
                    .open();
        }

    }

    /**
     * Stores the bean and shares immediately, unlike showShareButton, which only stores it for a
     * later tap.
     */
    public void setShareData(ShareBean shareBean) {
        this.shareBean = shareBean;

        share();
    }

    public void setShareJsCallback(JavaScriptExecutor shareJsCallback) {
        this.shareJsCallback = shareJsCallback;
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    /**
     * The bean is kept so that a later tap on the share button shares it.
     */
    public void showShareButton(ShareBean shareBean) {
        shareButton.setVisibility(View.VISIBLE);
        this.shareBean = shareBean;
    }

    public void hideShareButton() {
        shareButton.setVisibility(View.GONE);
    }

    public void showSettingsButton() {
        settingsButton.setVisibility(View.VISIBLE);
    }

    public void hideSettingsButton() {
        settingsButton.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE rather than GONE keeps the back button's space in the bar.
     */
    public void hideBackButton() {
        backButton.setVisibility(View.INVISIBLE);
    }

    public void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
    }

    public void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    public void hideCloseButton() {
        closeButton.setVisibility(View.GONE);
    }

    /**
     * 104 is the request code handed back to the activity's onActivityResult; nothing happens
     * unless the context is a BaseActivity.
     */
    public void openSettings() {
        Intent intent = new Intent(context, SettingsActivity.class);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityForResult(intent, 104);
        }
    }
}
