// Stand-in for AdMob's AdRequest and its builder: a plain request.
package com.google.android.gms.ads;

public class f_2 {
    public static class a {
        public f_2 a() {
            return new f_2();
        }
    }
}
