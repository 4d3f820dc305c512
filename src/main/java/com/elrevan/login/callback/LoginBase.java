package com.elrevan.login.callback;

/**
 * 用戶登陸信息
 */
public class LoginBase {

}
