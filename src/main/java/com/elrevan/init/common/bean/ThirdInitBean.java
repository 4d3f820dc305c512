/*
 * Plain bean for game and role details such as server, level, guild, profession and balance, with
 * no logic beyond JSON output in Balance. Every String field starts as "", so its getter returns
 * an empty string rather than null until a setter stores something else. The int fields start at
 * 0. The inner Balance class describes one balance and can write itself as JSON.
 */
package com.elrevan.init.common.bean;

import com.elrevan.init.common.utils.WSJsonParser;

public class ThirdInitBean {


    /**
     * 游戏名
     **/
    private String gameName = "";
    /**
     * 游戏角色ID
     **/
    private String gameRoleId = "";
    /**
     * 拓展参数
     **/
    private String extendParams = "";
    /**
     * 订单类型
     */
    private String OrderType = "";
    /**
     * 服务器ID
     **/
    private String areaId = "";
    /**
     * 服务器名称
     **/
    private String areaName = "";
    /**
     * 角色创建时间
     **/
    private String roleCreatTime = "";
    /**
     * 游戏货币名称
     **/
    private String gameMoneyName = "";
    /**
     * 用户vip等级
     **/
    private String roleVip = "";
    /**
     * 公会
     **/
    private String roleUserparty = "";
    /**
     * 公会ID
     **/
    private String roleUserpartyID = "";
    /**
     * 职业ID
     */
    private String professionId = "";
    /**
     * 职业
     */
    private String profession = "";
    /**
     * 角色战力
     */
    private String power = "";
    /**
     * 玩家好友列表
     */
    private String friendList = "";
    /**
     * 关联游戏角色ID
     */
    private String partyroleid = "";
    /**
     * 关联游戏角色名字
     */
    private String partyrolename = "";

    /**
     * Holds text, not a Balance object; nothing in this class converts between the two, so callers
     * store whatever JSON they built, for example from Balance.getBalanceJson.
     */
    private String balanceJson = "";

    /**
     * Kept separately from areaId and areaName; setting one pair does not change the other.
     */
    private String serverId = "";
    private String serverName = "";
    /**
     * 性别
     **/
    private int sex;
    /**
     * 用户等级
     **/
    private int gameLevel;
    /**
     * 玩家余额
     **/
    private int roleBalance;
    /**
     * 上报类型
     **/
    private int doType;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }


    public String getBalanceJson() {
        return balanceJson;
    }

    public void setBalanceJson(String balanceJson) {
        this.balanceJson = balanceJson;
    }

    public String getPartyrolename() {
        return partyrolename;
    }

    public void setPartyrolename(String partyrolename) {
        this.partyrolename = partyrolename;
    }

    public String getPartyroleid() {
        return partyroleid;
    }

    public void setPartyroleid(String partyroleid) {
        this.partyroleid = partyroleid;
    }

    public String getFriendList() {
        return friendList;
    }

    public void setFriendList(String friendList) {
        this.friendList = friendList;
    }

    public String getRoleUserpartyID() {
        return roleUserpartyID;
    }

    public void setRoleUserpartyID(String roleUserpartyID) {
        this.roleUserpartyID = roleUserpartyID;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public int getDoType() {
        return doType;
    }

    public void setDoType(int doType) {
        this.doType = doType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * An int that starts at 0, so an unset balance cannot be told apart from a real balance of 0.
     */
    public int getRoleBalance() {
        return roleBalance;
    }

    public void setRoleBalance(int roleBalance) {
        this.roleBalance = roleBalance;
    }

    public String getRoleVip() {
        return roleVip;
    }

    public void setRoleVip(String roleVip) {
        this.roleVip = roleVip;
    }

    public String getRoleUserparty() {
        return roleUserparty;
    }

    public void setRoleUserparty(String roleUserparty) {
        this.roleUserparty = roleUserparty;
    }

    public String getGameMoneyName() {
        return gameMoneyName;
    }

    public void setGameMoneyName(String gameMoneyName) {
        this.gameMoneyName = gameMoneyName;
    }

    public String getRoleCreatTime() {
        return roleCreatTime;
    }

    public void setRoleCreatTime(String roleCreatTime) {
        this.roleCreatTime = roleCreatTime;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    /**
     * Returns 0 when never set, which is indistinguishable from a level explicitly set to 0.
     */
    public int getGameLevel() {
        return gameLevel;
    }

    public void setGameLevel(int gameLevel) {
        this.gameLevel = gameLevel;
    }

    public String getOrderType() {
        return OrderType;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the plain
     * assignment reaches the field without this.
     */
    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getGameRoleId() {
        return gameRoleId;
    }

    public void setGameRoleId(String gameRoleId) {
        this.gameRoleId = gameRoleId;
    }

    public String getExtendParams() {
        return extendParams;
    }

    public void setExtendParams(String extendParams) {
        this.extendParams = extendParams;
    }

    /**
     * A non-static inner class, so each Balance belongs to a ThirdInitBean instance and is created
     * as outer.new Balance(). Its fields start as null, unlike the outer class's String fields.
     */
    public class Balance{
        private String balanceid;
        private String balancename;
        private String balancenum;

        /**
         * Serializes this Balance through WSJsonParser.bean2Json on every call with nothing
         * cached, so later setter calls appear in the next result. The text is returned only and
         * is never written into the outer balanceJson.
         */
        public String getBalanceJson() {
            String balanceJson = WSJsonParser.bean2Json(this);
            return balanceJson;
        }

        public String getBalanceid() {
            return balanceid;
        }

        public void setBalanceid(String balanceid) {
            this.balanceid = balanceid;
        }

        public String getBalancename() {
            return balancename;
        }

        public void setBalancename(String balancename) {
            this.balancename = balancename;
        }

        public String getBalancenum() {
            return balancenum;
        }

        public void setBalancenum(String balancenum) {
            this.balancenum = balancenum;
        }
    }
}
