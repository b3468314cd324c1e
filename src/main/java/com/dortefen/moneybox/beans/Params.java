package com.dortefen.moneybox.beans;

/**
 * 请求参数的基类：子类的字段即请求参数，本类不添加任何字段
 */
public class Params {
}
