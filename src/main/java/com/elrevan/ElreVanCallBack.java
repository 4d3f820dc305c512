package com.elrevan;

/**
 * Receives a single completion result for an SDK call.
 */
public interface ElreVanCallBack {
	/**
	 * 回调状态
	 * @param result
	 */
	void onFinshed(ElreVanResult result);
	
}
