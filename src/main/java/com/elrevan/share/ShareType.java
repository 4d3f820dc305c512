package com.elrevan.share;

/**
 * 分享内容类型
 */
public enum ShareType {
    /** 链接 */
    SHARE_WEBPAGE,
    /** 图片 */
    SHARE_IMGAGE,
    /** 文本 */
    SHARE_TEXT,
    /** 音乐 */
    SHARE_MUSIC,
    /** 视频 */
    SHARE_VIDEO;
}
