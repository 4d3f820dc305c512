// Stand-in for the BlueStacks SDK login account: user id, user name and token.
package com.bluestacks.sdk.openbean;

public class CheckTokenEntity {
    public String bs_guid;
    public String bs_uname;
    public String bs_token;
}
