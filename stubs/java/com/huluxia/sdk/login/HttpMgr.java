// Stand-in for the HuLuXia SDK account service requests: keeps the last role report; notices and message counts are not fetched (no service here).
package com.huluxia.sdk.login;

public class HttpMgr {

    private static final HttpMgr instance = new HttpMgr();

    private String[] lastRole;

    public static HttpMgr getInstance() {
        return instance;
    }

    public void submitRoleData(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        lastRole = new String[]{roleId, roleName, roleLevel, serverId, serverName};
    }

    public void getNoticeList(int start, int count) {
    }

    public void getMsgCount() {
    }
}
