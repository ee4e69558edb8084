// Stand-in for Google Sign-In's client: silent sign-in, and the Intent of the sign-in prompt.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /**
     * Succeeds here with no earlier sign-in, unlike Google Sign-In, which then fails.
     */
    public Task<GoogleSignInAccount> silentSignIn() {
        if (GoogleSignIn.silentFails) {
            GoogleSignIn.silentFails = false;
            return Tasks.forException(new Exception("Silent sign-in failed"));
        }
        GoogleSignIn.lastAccount = new GoogleSignInAccount(options.getScopeArray());
        return Tasks.forResult(GoogleSignIn.lastAccount);
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
