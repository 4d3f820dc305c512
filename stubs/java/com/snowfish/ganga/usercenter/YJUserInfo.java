// Stand-in for the Snowfish (YJ) logged-in account: id, name and session.
package com.snowfish.ganga.usercenter;

public class YJUserInfo {
    public long user_id;
    public String user_name;
    public String session_id;
}
