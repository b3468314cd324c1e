/*
 * Maps path strings to activity classes in one static table and starts the activity for a path,
 * with the string map stored under the extra key "params". registerRoute must run for a path
 * before openRoute uses it.
 */
package com.dortefen.moneybox.ui.router;

import android.content.Context;
import android.content.Intent;

import com.dortefen.moneybox.ui.base.BaseActivity;

import java.util.HashMap;

public class Router {

    /**
     * Shared by every caller for the life of the process; registering the same path again replaces
     * the earlier class.
     */
    private static HashMap<String, Class> routes = new HashMap<String, Class>();

    public static void registerRoute(String path, Class cls) {
        routes.put(path, cls);
    }

    public static void openRoute(Context context, String path, HashMap<String, String> params) {
        Class cls = routes.get(path);
        Intent intent = new Intent(context, cls);
        intent.putExtra("params", params);
        // Only these three paths, opened from a BaseActivity, wait for a result; their fixed
        // request codes come back to that activity's onActivityResult, and all other cases start
        // without one.
        if (context instanceof BaseActivity && "login".equals(path)) {
            ((BaseActivity) context).startActivityForResult(intent, 104);
        } else if (context instanceof BaseActivity && "vrealname".equals(path)) {
            ((BaseActivity) context).startActivityForResult(intent, 113);
        } else if (context instanceof BaseActivity && "register".equals(path)) {
            ((BaseActivity) context).startActivityForResult(intent, 117);
        } else {
            context.startActivity(intent);
        }
    }
}
