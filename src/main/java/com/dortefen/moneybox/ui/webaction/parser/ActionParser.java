/*
 * Base for parsers that turn an action name and parameter string into a typed bean.
 */
package com.dortefen.moneybox.ui.webaction.parser;

import com.dortefen.moneybox.ui.webaction.bean.ActionBean;

public abstract class ActionParser<T extends ActionBean> {

    public abstract T parseAction(String action, String params);
}
