/* Stand-in for the Xiaomi ad SDK (an ad service, not to be had here): the reward a watched video earns. */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
