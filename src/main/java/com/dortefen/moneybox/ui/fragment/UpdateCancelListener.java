/*
 * Handles the negative button of the update dialog. If the fragment's forceUpdate flag is set, it
 * shows a toast and finishes the activity. Otherwise it continues into the app through enterApp.
 */
package com.dortefen.moneybox.ui.fragment;

import android.content.DialogInterface;

import com.dortefen.moneybox.utils.ToastUtils;

//取消更新按钮
class UpdateCancelListener implements DialogInterface.OnClickListener {

    final UpgradeSplashFragment upgradeSplashFragment;

    UpdateCancelListener(UpgradeSplashFragment fragment) {
        this.upgradeSplashFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 如果是必须更新，取消的话直接退出程序，否则进入主页面
        if (upgradeSplashFragment.forceUpdate) {
            ToastUtils.showLongToast(upgradeSplashFragment.context, "您当前使用的版本过低，请下载最新版本！");
            upgradeSplashFragment.getActivity().finish();
        } else {
            upgradeSplashFragment.enterApp();
        }
    }

}
