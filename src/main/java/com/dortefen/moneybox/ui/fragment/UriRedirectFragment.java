/*
 * Receives a custom-scheme link and forwards it as an https URL. It goes to SplashActivity when
 * PreferenceUtils reports that the app has not been launched yet, and to HomeActivity otherwise.
 * All of this happens in onCreate, and the host activity is finished there.
 */
package com.dortefen.moneybox.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dortefen.moneybox.ui.HomeActivity;
import com.dortefen.moneybox.ui.SplashActivity;
import com.dortefen.moneybox.utils.Navigator;
import com.dortefen.moneybox.utils.PreferenceUtils;

/**
 * Scheme跳转的中转界面，根据应用是否已启动转到Splash或首页
 */
public class UriRedirectFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String targetUrl = getArguments().getString("target_uri");
        if(!TextUtils.isEmpty(targetUrl)){
            targetUrl = "https" + targetUrl.substring("qiangui".length());
        }
        Intent intent;
        if (!PreferenceUtils.isAppLaunched(getActivity().getApplicationContext())) {
            intent = new Intent();
            // SINGLE_TOP with CLEAR_TOP reuses an existing instance in the task and removes the
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClass(getActivity(), SplashActivity.class);
            if (targetUrl != null) {
                intent.setData(Uri.parse(targetUrl));
            }
            launchAndFinish(intent);
        } else {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(getActivity(), HomeActivity.class);
            if (targetUrl != null) {
                Uri data = Uri.parse(targetUrl);
                // HomeActivity gets the URI through Navigator.applyWeekupParams rather than as the
                // intent data.
                Navigator.applyWeekupParams(getActivity(), data, intent);
            }
            launchAndFinish(intent);
        }
    }

    private void launchAndFinish(Intent intent) {
        // finish() only schedules the teardown, so the fragment is still attached when
        // startActivity runs on the next line.
        getActivity().finish();
        startActivity(intent);
    }
}
