// Stand-in for the TianYuYou SDK's login result: the session/user id.
package com.tygrm.sdk.bean;

public class TYRLoginBean {
    private final String sID;

    public TYRLoginBean(String sID) {
        this.sID = sID;
    }

    public String getsID() {
        return sID;
    }
}
