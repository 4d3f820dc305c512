// Stand-in for the TongBuTui SDK's user: user id and session.
package com.tongbu.sdk.bean;

public class TbUser {
    public String uid;
    public String session;
}
