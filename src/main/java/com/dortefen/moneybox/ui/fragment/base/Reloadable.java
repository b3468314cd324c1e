package com.dortefen.moneybox.ui.fragment.base;

/**
 * 可重新加载
 */
public interface Reloadable {
    /**
     * 重新加载
     */
    void reload();
}
