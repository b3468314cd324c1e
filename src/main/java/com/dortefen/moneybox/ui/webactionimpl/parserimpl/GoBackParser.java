/*
 * Builds a go-back bean; both arguments are ignored, so every call yields a fresh bean named
 * "goBack".
 */
package com.dortefen.moneybox.ui.webactionimpl.parserimpl;

import com.dortefen.moneybox.ui.webaction.bean.ActionBean;
import com.dortefen.moneybox.ui.webaction.parser.ActionParser;
import com.dortefen.moneybox.ui.webactionimpl.beanimpl.GoBackBean;

public class GoBackParser extends ActionParser {

    @Override public ActionBean parseAction(String nativePath, String params) {
        return new GoBackBean(GoBackBean.GOBACK_ACTION);
    }
}
