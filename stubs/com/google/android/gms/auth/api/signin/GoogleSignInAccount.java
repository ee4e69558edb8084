// Stand-in for Google Sign-In's account: the scopes the player granted.
package com.google.android.gms.auth.api.signin;

import java.util.Arrays;
import java.util.List;

public class GoogleSignInAccount {
    final List<String> scopes;

    GoogleSignInAccount(String[] scopes) {
        this.scopes = Arrays.asList(scopes);
    }
}
