// Stand-in for Google Sign-In's client: silent sign-in, and the Intent of the sign-in prompt.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.e.h;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public h<GoogleSignInAccount> b() {
        if (a.silentFails) {
            a.silentFails = false;
            return new h<>(null, false);
        }
        a.lastAccount = new GoogleSignInAccount(options.b());
        return new h<>(a.lastAccount, true);
    }

    public Intent a() {
        return new Intent(ACTION_SIGN_IN);
    }
}
