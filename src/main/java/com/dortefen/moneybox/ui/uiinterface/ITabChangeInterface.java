/*
 * Declares no methods; implementing it adds only the type.
 */
package com.dortefen.moneybox.ui.uiinterface;

public interface ITabChangeInterface {
}
