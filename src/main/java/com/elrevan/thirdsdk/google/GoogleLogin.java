/*
 * Drives Google Sign-In for an activity and logs what it learns about the account. onCreate builds
 * a GoogleSignInClient that also requests the email address. login either reuses the last
 * signed-in account or launches the sign-in screen under RC_SIGN_IN, onActivityResult reads the
 * returned account, and signOut ends the session. Results are only written to the log and nothing
 * is returned to a caller, and login depends on onCreate having created the client.
 */
package com.elrevan.thirdsdk.google;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleLogin {

    GoogleSignInClient mGoogleSignInClient;
    static GoogleLogin googleLogin;
    static final String TAG = "GoogleLogin";
    /**
     * The request code used to recognise the sign-in result in onActivityResult.
     */
    private static int RC_SIGN_IN = 100101;

    public static GoogleLogin getInstance() {
        if (googleLogin == null) {
            googleLogin = new GoogleLogin();
        }
        return googleLogin;
    }

    public void login(Activity activity) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // When an account is already signed in no UI is shown; only its profile fields are logged.
        if (account == null) {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            activity.startActivityForResult(signInIntent, RC_SIGN_IN);
        } else {
            String personName = account.getDisplayName();
            String personGivenName = account.getGivenName();
            String personFamilyName = account.getFamilyName();
            String personEmail = account.getEmail();
            String personId = account.getId();
            Uri personPhoto = account.getPhotoUrl();

            Log.i(TAG, "登录成功》personName: " + personName
                    + ">>>personGivenName: " + personGivenName
                    + ">>>personFamilyName: " + personFamilyName
                    + ">>>personEmail: " + personEmail
                    + ">>>personId: " + personId
                    + ">>>personPhoto: " + personPhoto);
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so this can safely receive every activity result.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, which lands
                // in the catch below.
                GoogleSignInAccount acct = task.getResult(ApiException.class);
                Log.i(TAG, "登录成功》getUserId: " + acct.getId());
                // Only whether an ID token exists is logged, not its value.
                Log.i(TAG, "登录成功》hasIdToken: " + (acct.getIdToken() != null));
            } catch (ApiException e) {
                Log.i(TAG, "登录失敗》" + e.toString());
            }

        }
    }

    public void onCreate(Activity activity) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
    }

    public void signOut(Activity activity) {
        try {
            // Does nothing if onCreate never ran; the completion listener is bound to the activity
            // and only logs whether sign-out succeeded.
            if (mGoogleSignInClient != null) {
                mGoogleSignInClient.signOut()
                        .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                Log.i(TAG, "注销" + task.isSuccessful());
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
