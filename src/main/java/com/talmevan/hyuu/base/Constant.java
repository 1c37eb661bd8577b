/*
 * Shared string constants; the order-push key's value is the same as its name.
 */
package com.talmevan.hyuu.base;

/**
 * 常量
 */
public class Constant {
    public static String ReceivePushOrder ="ReceivePushOrder";//订单推送
}
