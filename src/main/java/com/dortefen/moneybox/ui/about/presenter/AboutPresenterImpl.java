/*
 * Drives the about screen's update check: checkUpdate calls setLoading(false) on the view and asks
 * UpdateModelImpl for the latest version, with this object as listener. When the answer arrives,
 * the installed versionName is compared with the bean's appVersionCode. A newer one opens the
 * update dialog with the download URL; otherwise the view is told it is current. Errors and null
 * answers only call setLoading(true). The view reference is set by attachView and cleared by
 * detachView, and every callback uses it without a null check.
 */
package com.dortefen.moneybox.ui.about.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.dortefen.moneybox.beans.UpgradeBean;
import com.dortefen.moneybox.ui.about.model.UpdateModel;
import com.dortefen.moneybox.ui.about.model.UpdateModelImpl;
import com.dortefen.moneybox.ui.about.model.UpdateUtils;
import com.dortefen.moneybox.ui.about.view.AboutView;

/**
 * 实现presenter操作
 */

public class AboutPresenterImpl implements UpdateModel.UpdateListener, AboutPresenter {
    private AboutView view;
    private Context context;
    private UpdateModel model;

    public AboutPresenterImpl(Context context){
        this.context = context;
        model = new UpdateModelImpl(this.context);
    }

    @Override
    public void attachView(AboutView attachView) {
        view = attachView;
    }

    @Override
    public void attachViewTo(AboutView item, ViewGroup viewGroup) {

    }

    @Override
    public void detachView() {
        view = null;
        // reload cancels the request tagged "update", so a pending check is dropped when the view
        // goes away.
        model.reload();
    }

    @Override
    public void onUpgradeInfo(UpgradeBean bean) {
        // With a null bean there is nothing to compare, so only loading is reset.
        if(bean != null){
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                // 当前应用的版本名称
                String versionName = pi.versionName;
                String appVersionCode = bean.appVersionCode;
                String minAppVersionCode = bean.minAppVersionCode;
                // Installed "1.0.5" against server "1.1.0" opens the dialog; this path is the only
                // outcome that does not call setLoading(true).
                if(UpdateUtils.isNewerVersion(versionName, appVersionCode)){
                    view.showUpdateDialog("亲，您要升级了", bean.downloadUrl);
                }else{
                    view.showMessage("已是最新版本");
                    view.setLoading(true);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                view.setLoading(true);
            }
        }else{
            view.setLoading(true);
        }
    }

    @Override
    public void onError(String errorMsg) {
        view.setLoading(true);
    }

    @Override
    public void onNetworkError(String errorMsg) {
        view.setLoading(true);
    }

    @Override
    public void checkUpdate() {
        view.setLoading(false);
        model.checkUpdate(this);
    }
}
