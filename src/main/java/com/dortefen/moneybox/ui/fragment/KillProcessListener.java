/*
 * Dismisses the error dialog shown by UpgradeSplashFragment, then kills the app's own process, so
 * the user has to relaunch the app by hand.
 */
package com.dortefen.moneybox.ui.fragment;

import android.content.DialogInterface;

//关闭程序按钮
class KillProcessListener implements DialogInterface.OnClickListener {
    final UpgradeSplashFragment upgradeSplashFragment;

    KillProcessListener(UpgradeSplashFragment fragment) {
        this.upgradeSplashFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        //结束应用程序，也杀死了进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
