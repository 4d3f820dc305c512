// Stand-in for the TongBuTui SDK's order check result: code 1 paid, -1 unknown, other failed.
package com.tongbu.sdk.bean;

public class TbOrderInfo {
    public int code;
}
