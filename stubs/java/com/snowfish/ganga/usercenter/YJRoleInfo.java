// Stand-in for the Snowfish (YJ) role report: party, server, role id, name and level.
package com.snowfish.ganga.usercenter;

public class YJRoleInfo {
    String partyName;
    String serverId;
    String serverName;
    String roleId;
    String roleName;
    String roleLevel;

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }
}
