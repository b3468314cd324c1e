/*
 * Help tab web page that can add a "params" value, taken from its arguments or from an incoming
 * intent, to the help URL through WebFragment.loadFromArguments.
 */
package com.dortefen.moneybox.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.moneybox.R;

public class HelpFragment extends WebFragment  {

    @Override
    public void initDefaults(){
        setCurrentUrl("https://app.example" + getResources().getString(
                R.string.qiangui_url_help));
        setDefaultTitle(getResources().getString(R.string.help_tab));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Null arguments, or arguments without a HashMap under "params", leave the initial
        // currentUrl load in place.
        loadFromArguments(getArguments());
        return view;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        loadFromArguments(intent.getExtras());
        // Waits one second so the new load has started before the back list is cleared, so Back
        // does not return to the previous help page.
        webView.postDelayed(new ClearHistoryTask(this),1000);
    }
}
