// Stand-in for the ewan (YiWan) super SDK's role data report: role, server, level and the kind of event.
package cn.ewan.supersdk.open;

public class CollectInfo {
    private String roleid;
    private String serverid;
    private String servername;
    private String rolename;
    private int roleLevel;
    private int dataType;

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
