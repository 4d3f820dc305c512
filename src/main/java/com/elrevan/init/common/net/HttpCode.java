/*
 * Enumerates request kinds, each carrying a string name and an int index, with static lookups
 * between the two that scan values() in declaration order. Both fields have setters, so a change
 * made through any reference alters the shared constant and what later lookups match.
 */
package com.elrevan.init.common.net;

public enum HttpCode {
    /** 内部默认值 */
    defaultCode("defaultCode", 0),

    /** SDKServer 头像接口地址 */
    putHeadIng("putHeadIng", 1),
    /** WSTLog日志上传 */
    putTLog("putTLog", 2),
    /** SDKServer 照片上传 */
    isPutIMg("isPutIMg", 3),
    /** SDKServer 获得红包配置信息 */
    getRedConfig("getRedConfig", 4),
    /** SDKServer 获得红包列表 */
    getRedList("getRedList", 5),
    /** SDKServer 是否可以发红包 */
    isSendRed("isSednRed", 6),

    /** WSports 玩家信息 注册http */
    wsRegister("wsRegister", 7),
    /** WSports 玩家信息 登录http */
    wsLogin("wsLogin", 8),
    /** WSports 发送短信验证码http */
    wsSendSMS("wsSendSMS", 9),
    /** WSports 忘记密码http */
    wsForgot("wsForgot", 10),
    /** WSports 公共接口URL */
    wsRedHttp("wsRedHttp", 11),
    /** WSports 公共接口URL */
    wsBaseHttp("wsBaseHttp", 12),
    /** WSports 打点开关 */
    getDotConfig("getDotConfig", 13),
    /** WSports 打点上传 */
    postDot("getDotConfig", 14),
    /** WSports 玩家在线时长上报 */
    postOnlineTime("postOnlineTime", 15),
    /** WSports 游戏广告请求*/
    requestGetAd("requestGetAd", 16),



    ;

    HttpCode(String name, int index) {
        this.name = name;
        this.index = index;
    }

    private String name;
    private int index;

    /**
     * Returns null for an index that no constant holds.
     */
    public static String getName(int index) {
        for (HttpCode c : HttpCode.values()) {
            if (c.getIndex() == index) {
                return c.name;
            }
        }
        return null;
    }

    /**
     * Returns the index of the first constant whose name equals the argument, or 0 when none does,
     * which is also defaultCode's index; "getDotConfig" is held by both getDotConfig and postDot,
     * so it yields 13.
     */
    public static int getIndex(String name) {
        for (HttpCode c : HttpCode.values()) {
            if (c.getName().equals(name)) {
                return c.index;
            }
        }
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
