package com.elrevan.paysdk.beans;

/**
 * 补单查询（selectOrderListStatus）返回列表的元素类型。网络层把列表数据转成JSON字符串直接交给调用方，
 * 代码不读取其中任何字段，所以这里没有成员。
 */
public class WSOrderBean {
}
