package com.elrevan.paysdk.view;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One payment tool, drawing its own UI into the given root view.
 */
public abstract class PayView {
	
	/**
	 * 获取支付工具的名字
	 * @return
	 */
	public abstract String getName();
	
	/**
	 * 去渲染布局和数据。
	 * @param context
	 * @param root
	 */
	public abstract void render(Context context, ViewGroup root);

}
