package com.dortefen.moneybox.ui.fragment.base;

/**
 * View标记接口
 */
public interface ViewItem {
}
