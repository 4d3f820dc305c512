/*
 * Serializable wrapper whose only content is one UserData object.
 */
package com.elrevan.login.beans;

import com.elrevan.init.common.bean.UserData;

import java.io.Serializable;

/**
 * 获取用户数据的响应值
 */

public class UserDataResponse implements Serializable{
    public UserData userInfo;

}
