// Stand-in for AdMob's InitializationStatus.
package com.google.android.gms.ads.e;

public class b {
}
