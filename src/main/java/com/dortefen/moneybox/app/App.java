/*
 * Application subclass whose onCreate first fills the process-wide channel and data folder through
 * AppInitializer, then pairs route names with activity classes in Router. It also keeps a list of
 * the activities handed to addActivity until removeActivity takes them out, and getActivities
 * hands out a snapshot of that list.
 */
package com.dortefen.moneybox.app;

import android.app.Activity;
import android.app.Application;

import com.dortefen.moneybox.AppInitializer;
import com.dortefen.moneybox.ui.PwdSettingActivity;
import com.dortefen.moneybox.ui.UserAttestationActivity;
import com.dortefen.moneybox.ui.about.AboutActivity;
import com.dortefen.moneybox.ui.accountsecurity.AccountSecurityActivity;
import com.dortefen.moneybox.ui.feedback.FeedbackActivity;
import com.dortefen.moneybox.ui.login.LoginActivity;
import com.dortefen.moneybox.ui.register.RegisterActivity;
import com.dortefen.moneybox.ui.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：启动时初始化全局参数并注册页面路由，同时记录所有打开的标题栏Activity
 */
public class App extends Application {

    /**
     * Kept in the order of adding; an activity added twice appears twice, and removeActivity takes
     * out only the first match.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the route table is filled, so the channel and data folder are already set
        // once onCreate returns.
        AppInitializer.init(this);
        // Each call pairs a route name with the activity class Router keeps for it.
        Router.registerRoute("login", LoginActivity.class);
        Router.registerRoute("register", RegisterActivity.class);
        Router.registerRoute("vrealname", UserAttestationActivity.class);
        Router.registerRoute("about", AboutActivity.class);
        Router.registerRoute("accountsecurity", AccountSecurityActivity.class);
        Router.registerRoute("feedback", FeedbackActivity.class);
        Router.registerRoute("pwdsetting", PwdSettingActivity.class);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public List<Activity> getActivities() {
        // A copy, so callers may finish activities while iterating.
        return new ArrayList<>(activities);
    }
}
