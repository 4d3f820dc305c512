// Stand-in for the 4399 game SDK account: its uid.
package cn.m4399.operate;

public class User {
    private final String uid;

    User(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
