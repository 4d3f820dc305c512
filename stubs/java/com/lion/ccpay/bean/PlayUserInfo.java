// Stand-in for the ChongChong (CCPlay) SDK's role data: reported with submitExtraData and pay.
package com.lion.ccpay.bean;

public class PlayUserInfo {
    private int dataType;
    private long roleLevelUpTime;
    private int serverID;
    private String serverName;
    private int moneyNum;
    private int roleGender;
    private String roleID;
    private int roleLevel;
    private String roleName;
    private String vip;
    private long roleCreateTime;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}
