/*
 * Hosts three tabs (financing, account and help) in a fragment tab host and sends intents,
 * activity results and back presses to the tab fragment being shown. onCreate builds the tab
 * indicator views, sets up the tab host and a TabChangeListener, registers the tabs, and then
 * opens the tab named by the "openfragment" extra. If that extra is missing or empty, it opens
 * financing. TabChangeListener keeps currentFragment and previousTag up to date after each switch,
 * and back handling, result routing and "previous" selection depend on them. Launch state is
 * flagged in preferences on create, and on destroy it is cleared and the gesture lock timer is
 * reset.
 */
package com.dortefen.moneybox.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.fragmenttabmanager.FragmentTabManger;
import com.dortefen.moneybox.fragmenttabmanager.TabItemView;
import com.dortefen.moneybox.ui.base.BaseActivity;
import com.dortefen.moneybox.ui.custom.TitleView;
import com.dortefen.moneybox.ui.fragment.AccountFragment;
import com.dortefen.moneybox.ui.fragment.BaseFragment;
import com.dortefen.moneybox.ui.fragment.HelpFragment;
import com.dortefen.moneybox.ui.fragment.financing.FinancingFragment;
import com.dortefen.moneybox.ui.gestureunlock.lock.GestureLockManager;
import com.dortefen.moneybox.ui.uiinterface.ITabChangeInterface;
import com.dortefen.moneybox.utils.LayoutUtils;
import com.dortefen.moneybox.utils.Navigator;
import com.dortefen.moneybox.utils.PreferenceUtils;
import com.dortefen.moneybox.utils.UiUtils;

public class HomeActivity extends BaseActivity implements ITabChangeInterface {


    private final static String TAG = HomeActivity.class.getSimpleName();

    private TabItemView tabViewFactory;

    /**
     * Indicator views kept in the same order as tabTags and tabClasses, because setupTabs pairs
     * the three arrays by index.
     */
    private View[] tabViews;
    private TabWidget tabWidget;
    private RelativeLayout contentLayout;

    private final String[] tabTags = {"financing", "account", "help"};

    private final Class[] tabClasses = {FinancingFragment.class, AccountFragment.class, HelpFragment.class};

    private TitleView titleView;

    /**
     * Package-visible so TabChangeListener can read the current fragment after each switch.
     */
    FragmentTabManger tabManager;

    /**
     * Set directly once after initTabs, then replaced by TabChangeListener on each tab change.
     */
    BaseFragment currentFragment;

    /**
     * Tag of the tab shown before the latest switch, written by TabChangeListener and read by
     * selectTab("previous"). It stays null until such a switch is recorded.
     */
    String previousTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiangui_activity_home);

        tabViewFactory = new TabItemView(this);

        tabViews = new View[]{
                tabViewFactory.createTabView(R.string.finance_tab, R.drawable.qiangui_finance_tab),
                tabViewFactory.createTabView(R.string.account_tab, R.drawable.qiangui_account_tab),
                tabViewFactory.createTabView(R.string.help_tab, R.drawable.qiangui_help_tab),
        };

        initViews();

        // Registered before setupTabs and openTab, so tab selections made during creation also
        // pass through TabChangeListener.
        tabManager.setOnTabChangedListener(new TabChangeListener(this));

        setupTabs();
        tabManager.initTabs();
        // Seeded straight from the tab host rather than waiting for a tab change callback.
        currentFragment = (BaseFragment) tabManager.getCurFragment();
        String openFragment = getIntent().getStringExtra("openfragment");
        // A missing or empty extra opens financing, and "openurl" is handled specially by openTab.
        openTab(TextUtils.isEmpty(openFragment)?"financing":openFragment);
        PreferenceUtils.setAppLaunched(getApplicationContext(),true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that openTab, which reads getIntent(), sees this intent's URL
        // extra.
        setIntent(intent);
        String openFragment = intent.getStringExtra("openfragment");
        intent.getStringExtra("params");

        openTab(TextUtils.isEmpty(openFragment)?"financing":openFragment);
        BaseFragment fragment = getCurrentFragment() ;
        // If the selected tab's fragment is attached, it handles the intent now; otherwise the
        // extras are stored as its arguments instead.
        if(fragment.isAdded()  ) {
            fragment.handleIntent(intent);
        } else {
            fragment.setArguments(intent.getExtras());
        }
    }

    private void setupTabs() {

        try {
            // The three arrays must have equal length. If an addTab throws, the exception is only
            // logged and the tabs after it are not added.
            for (int i = 0; i < tabTags.length; i++) {
                tabManager.addTab(tabTags[i], tabViews[i], tabClasses[i], null);
            }
        } catch (Exception e) {
            Log.e(TAG, e + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferenceUtils.setAppLaunched(getApplicationContext(),false);
        GestureLockManager.resetLockTime();
    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.qiangui_financial_title);
        setTitleView(titleView);

        contentLayout = (RelativeLayout) findViewById(R.id.qiangui_home_ll);
        // setup runs here, before setupTabs adds any tab, and binds the tab host to the support
        // fragment manager and the standard tabcontent container.
        tabManager = (FragmentTabManger) findViewById(android.R.id.tabhost);
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);

        tabManager.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        LayoutUtils.adjustTabWidgetHeight(tabWidget);

        // Sizes the content layout to the full display height and the parent's width. The cast
        // fails unless the layout's parent gives it FrameLayout parameters.
        WindowManager wm = this.getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
        contentLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result codes 102 and 101 switch to the account and financing tabs, and every result,
        // including these two, still reaches super below.
        if (resultCode == 102){
            tabManager.setCurrentTabByTag("account");
        }else if (resultCode == 101){
            tabManager.setCurrentTabByTag("financing");
        }else{
             // Results of requests a fragment started (index in the upper bits) reach it through
             // super alone.
             if (currentFragment != null && currentFragment.isAdded() && (requestCode >> 16) == 0) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public String getCurrentTabTag(){
        return tabManager.getCurrentTabTag();
    }

    public BaseFragment getCurrentFragment(){
        return (BaseFragment)tabManager.getCurFragment();
    }

    public void selectTab(String tag){
        // "previous" reselects the tab recorded by TabChangeListener, and any other tag goes
        // straight to the tab host.
        if("previous".equals(tag)){
            tabManager.setCurrentTabByTag(previousTag);
        }else{
            tabManager.setCurrentTabByTag(tag);
        }
    }

    private void openTab(String tag){
        // For "openurl", the first tab (financing) is shown beneath a web view opened with the URL
        // held in the intent extra of the same name.
        if("openurl".equals(tag)){
            tabManager.setCurrentTab(0);
            Navigator.openWebView(this,getIntent().getStringExtra(tag) );
        }else{
            tabManager.setCurrentTabByTag(tag);
        }

    }
    @Override
    protected void onStart() {
        super.onStart();

        // The full display height is re-applied on each start, then UiUtils adjusts it before it
        // is set back on the layout.
        WindowManager wm = this.getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.height = height;
        UiUtils.adjustLayoutHeight(this,layoutParams);
        contentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onBackPressed() {

        // The fragment gets the back press first. If it does not consume it, the financing tab
        // asks to exit and any other tab returns to tab 0.
        if(!currentFragment.onBackPressed()){
            if(currentFragment instanceof FinancingFragment) {
                showExitDialog();
            }else{
                tabManager.setCurrentTab(0);
            }
        }

    }

    private void showExitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so it closes only through its buttons: the positive one
        // carries the cancel label and only dismisses, and the negative one carries the OK label
        // and exits.
        builder.setCancelable(false);
        builder.setTitle(R.string.exit_title);
        builder.setMessage(R.string.exit_desc);
        builder.setPositiveButton(R.string.cancel_btn, new DismissClickListener(this));
        builder.setNegativeButton(R.string.ok_btn,new ExitClickListener(this));
        builder.show();
    }

}
