/*
 * Contract for asking the server whether the current login is still valid.
 */
package com.dortefen.moneybox.ui.login.model;

import com.dortefen.moneybox.ui.fragment.base.Reloadable;

public interface CheckLoginModel extends Reloadable {

    /**
     * 检测登陆是否成功
     */
    void checkLogin();


}
