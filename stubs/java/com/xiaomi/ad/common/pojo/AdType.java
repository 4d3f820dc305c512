// Stand-in for Xiaomi MiMo's AdType: the kind of ad a worker serves.
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_REWARDED_VIDEO
}
