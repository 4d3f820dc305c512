/*
 * Holds an integer constant for the guest QQ login type.
 */
package com.elrevan.thirdsdk.tencent;

/**
 * qq登录类型
 */
public class TencentType {
    public static final int Guest=1;//游客qq登录
}
