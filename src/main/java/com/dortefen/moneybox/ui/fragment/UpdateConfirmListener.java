/*
 * Handles the positive button of the update dialog by opening the download URL it was built with,
 * then dismissing the dialog and finishing the hosting activity.
 */
package com.dortefen.moneybox.ui.fragment;

import android.content.DialogInterface;

import com.dortefen.moneybox.ui.about.model.UpdateUtils;

//确定更新按钮
class UpdateConfirmListener implements DialogInterface.OnClickListener {

    final UpgradeSplashFragment upgradeSplashFragment;
    final String url;

    UpdateConfirmListener(UpgradeSplashFragment fragment, String url) {
        this.upgradeSplashFragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateUtils.openDownloadUrl(url, upgradeSplashFragment.getActivity());
        dialog.dismiss();
        // Finishing here means the app is not entered after the download link opens.
        upgradeSplashFragment.getActivity().finish();
    }

}
