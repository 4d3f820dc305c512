// Stand-in for the iQiyi game SDK user: its uid.
package com.iqiyi.sdk.platform;

public class GameUser {
    public String uid;

    GameUser(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "GameUser{uid=" + uid + "}";
    }
}
