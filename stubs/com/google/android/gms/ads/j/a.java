// Stand-in for AdMob's RewardItem: the reward a player earned.
package com.google.android.gms.ads.j;

public class a {
}
