/*
 * Launch screen that shows one of two fragments: an upgrade splash by default, or a URI redirect
 * when it was started from a link with the app's custom scheme. On create it clears the account's
 * registered state and, if a token is stored, starts a login check. The chosen type is saved
 * across recreation, so a restored activity shows the same fragment. The launching URI, when there
 * is one, is passed to either fragment as its "target_uri" argument.
 */
package com.dortefen.moneybox.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.ui.base.TitleActivity;
import com.dortefen.moneybox.ui.fragment.UriRedirectFragment;
import com.dortefen.moneybox.ui.fragment.UpgradeSplashFragment;
import com.dortefen.moneybox.ui.login.model.CheckLoginModelImpl;

public class SplashActivity extends TitleActivity {

    private final static String TAG = SplashActivity.class.getSimpleName();

    /**
     * 0 means the default splash and 1 means a URI launch. The value survives recreation through
     * onSaveInstanceState.
     */
    private int initType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qiangui_activity_splash);

        AccountManager.getInstance(getApplicationContext()).clearRegistered();

        if(!TextUtils.isEmpty(AccountManager.getInstance(this).getToken())){
            new CheckLoginModelImpl(this).checkLogin();
        }

        // A restored instance reuses the saved type rather than reading the intent again.
        if (savedInstanceState != null) {
            initType = savedInstanceState.getInt("InitType");
        } else {
            Intent intent = getIntent();
            if (intent != null && intent.getData() != null
                    && TextUtils.equals("qiangui", intent.getData().getScheme())) {
                initType = 1;//uri跳转
            } else {
                initType = 0;//默认情况
            }
        }
        showFragment(initType);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("InitType", initType);
    }


    private void showFragment(int type) {
        Fragment targetFragment = null;
        switch (type) {
            case 0:
            // Any unknown type falls back to the upgrade splash.
            default:
                targetFragment = new UpgradeSplashFragment();
                break;
            case 1:
                targetFragment = new UriRedirectFragment();
                break;
        }
        Log.i(TAG, "switch fragment type=" + type);
        Uri intentUri = getIntent().getData();
        // The URI is attached whatever the type, so the default splash also receives it when the
        // scheme did not match.
        if(intentUri!=null){
            Bundle bundle = new Bundle();
            bundle.putString("target_uri", intentUri.toString());
            targetFragment.setArguments(bundle);
        }
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.content, targetFragment );
        // The commit goes through even if state has already been saved. If the transaction is
        // lost, onCreate replaces the fragment again on the next creation.
        trans.commitAllowingStateLoss();
    }


}
