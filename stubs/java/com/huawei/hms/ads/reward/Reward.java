// Stand-in for Huawei HMS Ads' Reward: the reward a watched ad gives.
package com.huawei.hms.ads.reward;

public interface Reward {
}
