/*
 * Share action bean filled by Gson in ShareParser from the page's JSON; its action string tells
 * ShareCtrl whether to show or update the share data.
 */
package com.dortefen.moneybox.ui.webactionimpl.beanimpl;

import com.dortefen.moneybox.ui.webaction.bean.ActionBean;
import com.dortefen.moneybox.ui.webaction.ctrl.ActionCtrl;
import com.dortefen.moneybox.ui.webactionimpl.ctrlimpl.ShareCtrl;

public class ShareBean extends ActionBean {


    /**
     * Nested object in the same JSON; stays null if the JSON has no such field.
     */
    public ShareContent shareContent;
    public String callback;
    public String platform;

    public ShareBean(String action) {
        super(action);
    }

    @Override public ActionCtrl matchCtrl() {
        return new ShareCtrl();
    }

    @Override protected WebActionErr check() {
        return null;
    }

    public class ShareContent {
        public String title;
        public String detailTitle;
        public String url;
        public String imageUrl;
    }
}
