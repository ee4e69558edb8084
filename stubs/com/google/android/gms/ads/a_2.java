// Stand-in for AdMob's AdError: the error's message.
package com.google.android.gms.ads;

public class a_2 {
    private final String message;

    a_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
