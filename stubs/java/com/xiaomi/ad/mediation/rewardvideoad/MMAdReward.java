// Stand-in for Xiaomi MiMo mediation's MMAdReward: the reward of a watched video.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    MMAdReward() {
    }
}
