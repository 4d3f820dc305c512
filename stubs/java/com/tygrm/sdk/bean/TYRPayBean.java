// Stand-in for the TianYuYou SDK's pay result object: handed to onPayResult beside the result code.
package com.tygrm.sdk.bean;

public class TYRPayBean {
}
