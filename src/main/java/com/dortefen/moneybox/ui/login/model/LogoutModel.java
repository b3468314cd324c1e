/*
 * Contract for sending a logout request, cancellable through Reloadable.
 */
package com.dortefen.moneybox.ui.login.model;

import com.dortefen.moneybox.ui.fragment.base.Reloadable;

public interface LogoutModel extends Reloadable{
    void checkLogout();
}
