// Stand-in for Google Sign-In (GoogleSignIn): no account service here. The last account signed in
// is kept; silent sign-in succeeds unless a test says the next one fails.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import java.util.Arrays;

public class GoogleSignIn {
    static GoogleSignInAccount lastAccount = null;
    static boolean silentFails = false;

    /** For tests: the next silent sign-in fails. */
    public static void failNextSilentSignIn() {
        silentFails = true;
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Kept in memory only; Google Sign-In keeps it across app restarts.
        return lastAccount;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, String... scopes) {
        return account != null && account.scopes.containsAll(Arrays.asList(scopes));
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }
}
