/*
 * Holds fixed string constants that name the package, channel and game IDs, the channel public
 * key, the signing key and two main-activity entries; nothing here computes or changes them.
 */
package com.elrevan.thirdsdk;

public class Config {
    // 包Id
    public static final String packgeId = "THIRD_PACKAGE_ID";
    // 渠道ID
    public static final String thirdChannelId = "THIRD_CHANNEL_ID";
    // 游戏ID
    public static final String gameId = "THIRD_GAME_ID";
    // public key 渠道公钥
    public static final String publicKey = "THIRD_PUBLIC_KEY";
    // 签名Key
    public static final String signKey = "THIRD_SIGNKEY";
    // 调用主Activity
    public static final String mainActivity = "THIRD_MAIN_ACTIVITY";
    //游戏主activity
    public static final String thirdMainActivity = "THIRD_GAME_MAIN_ACTIVITY";

}
