/*
 * Shows the about screen: app version, service phone, public account and QQ group numbers, and an
 * update check. Every bound click lands in OnClick, which branches on the view id to finish, open
 * a call dialog, copy text to the clipboard or ask the presenter for an update check. The
 * presenter answers through the AboutView callbacks: setLoading toggles the check row's
 * clickability, showUpdateDialog opens a non-cancelable alert, and showMessage shows a toast. The
 * new-version flag lives in AccountManager, so it outlasts this screen.
 */
package com.dortefen.moneybox.ui.about;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.ui.about.presenter.AboutPresenter;
import com.dortefen.moneybox.ui.about.presenter.AboutPresenterImpl;
import com.dortefen.moneybox.ui.about.view.AboutView;
import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.custom.AnimatedDialog;
import com.dortefen.moneybox.ui.custom.TitleView;
import com.dortefen.moneybox.utils.AppInfo;
import com.dortefen.moneybox.utils.ToastUtils;
import com.dortefen.moneybox.utils.UiUtils;

public class AboutActivity extends BaseActivity implements AboutView{

    @Bind(R.id.qiangui_title)
    TitleView qianguiTitle;
    @Bind(R.id.version_tv)
    TextView versionTv;
    @Bind(R.id.service_phone_ll)
    LinearLayout servicePhoneLl;
    @Bind(R.id.official_accounts_ll)
    LinearLayout officialAccountsLl;
    @Bind(R.id.qq_group_ll)
    LinearLayout qqGroupLl;
    @Bind(R.id.check_version_ll)
    LinearLayout checkVersionLl;
    @Bind(R.id.service_phone_tv)
    TextView servicePhoneTv;
    @Bind(R.id.official_num_tv)
    TextView officialNumTv;
    @Bind(R.id.qq_group_num_tv)
    TextView qqGroupNumTv;
    @Bind(R.id.is_new_version_tv)
    TextView isNewVersionTv;

    /**
     * Created in onCreate and detached in onDestroy; it calls back into this activity through
     * AboutView.
     */
    private AboutPresenter aboutPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        UiUtils.setStatusBarDarkIcon(this, true);
        // Binding must follow setContentView because it looks the ids up in the inflated layout,
        // and the title call below needs the bound view.
        ButterKnife.bind(this);
        qianguiTitle.setTitleText("关于");
        aboutPresenter = new AboutPresenterImpl(this);
        aboutPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on each resume rather than once in onCreate, so the marker follows the stored
        // flag whenever the screen returns to the front.
        versionTv.setText("示例理财V" + AppInfo.getVersionName(this));
        // The new-version marker: showUpdateDialog sets it and showMessage clears it.
        boolean isNewVersion = AccountManager.getInstance(this).isNewVersion();
        if(isNewVersion){
            isNewVersionTv.setVisibility(View.VISIBLE);
        }else{
            isNewVersionTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        aboutPresenter.detachView();
    }

    @OnClick({R.id.service_phone_ll, R.id.official_accounts_ll, R.id.qq_group_ll, R.id.check_version_ll,R.id.qiangui_title_iv_goback})
    public void OnClick(View v) {
        ClipboardManager cmb = (ClipboardManager) AboutActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
        switch (v.getId()) {
            case R.id.qiangui_title_iv_goback:
                this.finish();
                break;
            case R.id.service_phone_ll:
                // The number dialed is whatever the phone text view shows, captured as final for
                // the call listener.
                final String phone = servicePhoneTv.getText().toString();
                new AnimatedDialog.Builder(AboutActivity.this)
                        .setTitle("拨打示例理财客服电话")
                        .setMessage(phone+"")
                        .setPositiveButton("取消", new DismissDialogListener(this))
                        .setButtonTextColor(AboutActivity.this.getResources().getColor(R.color.colors_qiangui_60))
                        .setNegativeButton("呼叫", new CallConfirmListener(this, phone))
                        .setMessageStyle(Typeface.BOLD, getResources().getDimensionPixelSize(R.dimen.wb_dialog_title_size))
                        .createAndShow();
                break;
            case R.id.official_accounts_ll:
                String officialNum = officialNumTv.getText().toString();
                cmb.setText(officialNum);
                ToastUtils.showLongToast(AboutActivity.this, "示例理财微信公众号'" + officialNum + "'已复制在剪贴板，请登录微信后搜索公众号添加");
                break;
            case R.id.qq_group_ll:
                String qqGroupNum = qqGroupNumTv.getText().toString();
                cmb.setText(qqGroupNum);
                ToastUtils.showLongToast(AboutActivity.this, "示例理财QQ用户群'" + qqGroupNum + "'已复制在剪贴板，请登录QQ后搜索添加");
                break;
            case R.id.check_version_ll:
                // setLoading(false) marks a check in progress, and this guard drops further clicks
                // until setLoading(true) or an update-alert button makes the row clickable again.
                if (checkVersionLl.isClickable()) {
                    aboutPresenter.checkUpdate();
                }
                break;
        }
    }

    /**
     * 拨打客服电话
     */
    public void callServicePhone(String phone) {
        // ACTION_CALL places the call without showing the dialer first, which Android only allows
        // when the app holds the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public void showUpdateDialog(String content, String url) {
        // The flag is stored before the alert appears, so the marker shows on the next resume even
        // if the user declines.
        AccountManager.getInstance(this).setNewVersion(true);
        showUpdateAlert(content, url);
    }

    @Override
    public void setLoading(boolean isClickable) {
        checkVersionLl.setClickable(isClickable);
    }

    @Override
    public void showMessage(String message) {
        // Clears the stored flag and hides the marker at once instead of waiting for onResume,
        // then shows the message.
        AccountManager.getInstance(this).setNewVersion(false);
        isNewVersionTv.setVisibility(View.INVISIBLE);
        ToastUtils.showLongToast(this, message);
    }

    private void showUpdateAlert(String content, final String url) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AboutActivity.this);
        // With cancel off, back and outside taps cannot close the alert; both buttons make the
        // check row clickable again, so the row does not stay blocked.
        alertDialog.setCancelable(false);
        alertDialog.setTitle("更新提醒");
        alertDialog.setMessage(content);
        alertDialog.setPositiveButton("去更新", new UpdateConfirmListener(this, url));
        alertDialog.setNegativeButton("不要啦", new UpdateCancelListener(this));
        alertDialog.show();
    }

}
