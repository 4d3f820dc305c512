package com.elrevan.share;

/**
 * 分享到哪
 */
public enum ShareDestination {

    /** 微信 */
    SHARE_DEST_WEIXIN,
    /** 朋友圈 */
    SHARE_DEST_FRIEND_GROUP,
    /** 收藏 */
    SHARE_DEST_FAVORITE;
}
