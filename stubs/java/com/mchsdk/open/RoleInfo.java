// Stand-in for the MCH SDK role report.
package com.mchsdk.open;

public class RoleInfo {
    String serverName;
    String serverId;
    String roleId;
    String roleName;
    String roleLevel;

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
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
