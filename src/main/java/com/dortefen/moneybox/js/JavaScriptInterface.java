/*
 * Dispatches actions sent from web pages. The action name selects a parser from a fixed map, and
 * the parser turns the parameters into an ActionBean. The bean then validates itself and picks a
 * controller, whose UI step is posted to a handler tied to the activity. Failures along the way
 * show an error view through an optional, weakly held loading handler. The last callback passed in
 * is kept so it can be read back later.
 */
package com.dortefen.moneybox.js;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.moneybox.handler.SafeHandler;
import com.dortefen.moneybox.ui.uiinterface.ILoadingHandlerInterface;
import com.dortefen.moneybox.ui.webaction.bean.ActionBean;
import com.dortefen.moneybox.ui.webaction.ctrl.ActionCtrl;
import com.dortefen.moneybox.ui.webaction.parser.ActionParser;
import com.dortefen.moneybox.ui.webactionimpl.parserimpl.GoBackParser;
import com.dortefen.moneybox.ui.webactionimpl.parserimpl.JumpParser;
import com.dortefen.moneybox.ui.webactionimpl.parserimpl.LogoutParser;
import com.dortefen.moneybox.ui.webactionimpl.parserimpl.ShareParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 和js执行交互的类
 */

public class JavaScriptInterface {
    private static final String TAG = "JavaScriptInterface";
    /**
     * Filled once in the constructor; keys are matched exactly and case-sensitively.
     */
    private HashMap<String, ActionParser> mParserMap = new HashMap<>();

    /**
     * Runs DealActionTask work; its finished check depends on the activity field below.
     */
    public SafeHandler mHandler = new FinishCheckHandler(this);

    /**
     * Package-private so DealActionTask and FinishCheckHandler can read it.
     */
    Activity activity;

    private WeakReference<ILoadingHandlerInterface> loadingHandler;
    /**
     * Replaced on every call with a non-empty action, even when parsing later fails.
     */
    private String callback;

    public JavaScriptInterface(Activity activity) {
        this.activity = activity;
        initParserMap();
    }

    private void initParserMap() {
        // Both share keys use ShareParser, each told which key it serves.
        mParserMap.put("ShareBtn", new ShareParser("ShareBtn"));
        mParserMap.put("ShareTo", new ShareParser("ShareTo"));
        mParserMap.put("jump", new JumpParser());
        mParserMap.put("logout", new LogoutParser());
        mParserMap.put("goBack",new GoBackParser());
    }

    /**
     * 处理js发来的动作
     *  @param action 解析js命令的类型
     * @param params 参数
     * @param callback callback
     */
    public void dealAction(String action, String params, String callback) {
        // A null or empty action fails before the callback is stored.
        if(TextUtils.isEmpty(action)) {
            Log.e(TAG, "1:the value of 'action' is null");
            showFail();
            return;
        }
        Log.d(TAG, "dealAction : " + action);
        this.callback = callback;
        ActionParser actionParser = matchActionParser(action);
        Log.i("lixiaomei actionParser", actionParser + "");
        ActionBean actionBean = null;
        // An unknown action name finds no parser, leaving the bean null and ending in showFail.
        if (actionParser != null) {
            actionBean = actionParser.parseAction(params,callback);
        }
        Log.i("lixiaomei actionBean", actionBean + "");
        if (actionBean == null) {
            showFail();
            return;
        }
        // A non-null error means the bean failed its own checks.
        ActionBean.WebActionErr err = actionBean.checkWebAction();
        if(err != null) {
            Log.e(TAG, "" + err.errMsg);
            showFail();
            return;
        }
		ActionCtrl actionCtrl = actionBean.matchCtrl();
        Log.i("lixiaomei actionCtrl", actionCtrl + "");
		// A bean with no controller is dropped without showing the error view.
		if(actionCtrl != null) {
            // Posted rather than run inline, so the controller's UI step happens later from the
            // handler's queue.
            mHandler.post(new DealActionTask(this,actionCtrl,actionBean));
        }
    }

    public void setLoadingHandler(ILoadingHandlerInterface loadingHandler) {
        this.loadingHandler = new WeakReference<>(loadingHandler);
    }

    /**
     * Does nothing if no loading handler was set or it has been collected.
     */
    private void showFail() {
        if (loadingHandler != null && loadingHandler.get() != null) {
            loadingHandler.get().showErrorView();
        }
    }

    public String getCallBack() {
        return callback;
    }

    private ActionParser matchActionParser(String action) {
        return mParserMap.get(action);
    }
}
