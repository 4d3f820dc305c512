// Stand-in for the AppChina (YingYongHui) user SDK's account: the player's user name.
package com.appchina.usersdk.model;

public class Account {
    public String userName;

    public Account(String userName) {
        this.userName = userName;
    }
}
