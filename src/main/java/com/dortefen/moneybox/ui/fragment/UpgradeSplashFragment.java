/*
 * Splash screen that checks for an app update before routing to the home screen. onCreateView
 * reads string resources, then starts an update check with this fragment as the listener. The
 * result arrives in onUpgradeInfo, onError or onNetworkError. When a newer version exists, a
 * dialog is shown whose buttons are handled by UpdateConfirmListener and UpdateCancelListener.
 * Otherwise enterApp opens HomeActivity after the splash delay. Separately, onActivityCreated
 * extracts native libraries and offers to kill the process if that returns 1.
 */
package com.dortefen.moneybox.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.beans.UpgradeBean;
import com.dortefen.moneybox.network.HttpManager;
import com.dortefen.moneybox.ui.HomeActivity;
import com.dortefen.moneybox.ui.about.model.UpdateModel;
import com.dortefen.moneybox.ui.about.model.UpdateModelImpl;
import com.dortefen.moneybox.ui.about.model.UpdateUtils;
import com.dortefen.moneybox.utils.Navigator;
import com.dortefen.moneybox.utils.NativeLibLoader;

public class UpgradeSplashFragment extends Fragment implements UpdateModel.UpdateListener {

    /**
     * Set to the hosting activity in onCreateView; the cancel listener and AccountManager use it.
     */
    Context context;

    /**
     * WeekUp相关配置
     */
    private String weekUpKey;
    private String weekUpTypeNative;
    private String weekUpTypeHtml5;
    private String weekUpUrl;

    /**
     * 引导页停留时间
     */
    private long splashDelay;


    /**
     * Set to true in onUpgradeInfo when UpdateUtils.isNewerVersion(installed, minimum) returns
     * true, and never reset here. UpdateCancelListener reads it.
     */
    boolean forceUpdate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();

        View view = inflater.inflate(R.layout.qiangui_activity_splash, container, false);

        readConfig();

        // readConfig must run first, so that splashDelay is set before any callback reaches
        // enterApp.
        new UpdateModelImpl(getActivity()).checkUpdate(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 读取配置
     */
    private void readConfig() {
        weekUpKey = getResources().getString(R.string.qiangui_weekup_key);
        weekUpTypeNative = getResources().getString(R.string.qiangui_weekup_type_native);
        weekUpTypeHtml5 = getResources().getString(R.string.qiangui_weekup_type_html5);
        weekUpUrl = getResources().getString(R.string.qiangui_weekup_url);

        splashDelay = Long.parseLong(getResources().getString(R.string.qiangui_splash_delaytime));
    }


    private void showUpdateDialog(String text, String down_url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The back key and outside taps cannot dismiss the dialog, so the user must pick a button,
        // and each button either leaves or enters the app.
        builder.setCancelable(false);
        builder.setTitle("更新提醒");// 设置标题
        builder.setMessage(text);
        builder.setPositiveButton("去更新", new UpdateConfirmListener(this, down_url));
        builder.setNegativeButton("不要啦", new UpdateCancelListener(this));
        builder.show();// 显示对话框
    }

    //跳转的方法
    final void enterApp() {

        // A launch with ACTION_VIEW has its data URI and extras copied onto a HomeActivity intent,
        // which Navigator.applyWeekupParams then adjusts. Any other action just opens
        // HomeActivity. Both paths wait splashDelay.
        Intent intent = getActivity().getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Intent targetIntent = new Intent(getActivity(), HomeActivity.class);
            Uri uri = intent.getData();
            if (uri != null) {

                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    targetIntent.putExtras(bundle);
                }
                targetIntent.setData(uri);
                Navigator.applyWeekupParams(getActivity(), uri, targetIntent);

            }

            Navigator.startIntentDelayed(getActivity(), targetIntent, splashDelay);
        } else {
            //主页
            Navigator.startActivityDelayed(getActivity(), HomeActivity.class, splashDelay);
        }

    }


    /**
     * Only delegates to enterApp, so the splash delay still applies.
     */
    private void enterAppNow() {
        enterApp();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 结果为1时提示用户重启应用
        int result = NativeLibLoader.extractLibs(getActivity().getApplicationContext());
        if (result == 1) {
            showErrorDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels HttpManager requests tagged "update"; this only has an effect if the update
        // check uses the same tag.
        HttpManager.getInstance(getActivity()).cancelRequest("update");
    }

    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示").setMessage("系统出了点小问题，请重新启动应用").setPositiveButton("确定", new KillProcessListener(this));
        Dialog dialog = builder.create();
        // Only outside taps are blocked; setCancelable is not called, so the back key can still
        // close this dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onUpgradeInfo(UpgradeBean upgradeBean) {
        String version;
        try {
            // The installed versionName string is what UpdateUtils.isNewerVersion compares with
            // the server's version codes.
            PackageInfo pi = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = pi.versionName;
            if (upgradeBean != null) {
                String verCode = upgradeBean.appVersionCode;
                String downUrl = upgradeBean.downloadUrl;
                String content = "亲，您要升级了";
                String minAppVersionCode = upgradeBean.minAppVersionCode;
                //强行更新标识
                if (UpdateUtils.isNewerVersion(version, minAppVersionCode)) {
                    forceUpdate = true;
                }

                // The new-version marker is set only when an update is offered and cleared
                // otherwise.
                if (UpdateUtils.isNewerVersion(version, verCode)) {
                    AccountManager.getInstance(context).setNewVersion(true);
                    showUpdateDialog(content, downUrl);
                } else {
                    AccountManager.getInstance(context).setNewVersion(false);
                    enterApp();
                }
            } else {
                enterApp();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package info cannot be found, the activity is finished without
            // entering the app.
            e.printStackTrace();
            getActivity().finish();
        }
    }

    @Override
    public void onError(String errorMsg) {
        // A failed update check never blocks the user; both error callbacks enter the app.
        enterAppNow();
    }

    @Override
    public void onNetworkError(String errorMsg) {
        enterAppNow();
    }

}
