package com.elrevan.login.callback;

/**
 * 用戶登錄接口
 */
public interface LoginListener2 {

	/**
	 * 用戶登錄成功
	 */
	public void onSucceed();
	
	/**
	 * 用戶登錄失败
	 */
	public void onFail();
}
