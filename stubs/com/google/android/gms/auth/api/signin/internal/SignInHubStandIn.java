/*
 * Stand-in for Google's sign-in service, which is not here. A run or a test calls it where the
 * service's SignInHubActivity would answer the intent of getSignInIntent(): it makes the account,
 * stores it where play-services-auth keeps the signed-in account, and builds the result intent that
 * GoogleSignIn.getSignedInAccountFromIntent reads.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInHubStandIn {

    public static Intent signIn(Context context, String id, String email, String givenName,
                                String familyName, String photoUrl) throws JSONException {
        JSONObject json = new JSONObject()
                .put("id", id)
                .put("tokenId", "id-token-" + id)
                .put("email", email)
                .put("displayName", givenName + " " + familyName)
                .put("givenName", givenName)
                .put("familyName", familyName)
                .put("photoUrl", photoUrl)
                .put("obfuscatedIdentifier", id)
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("grantedScopes", new JSONArray().put("email").put("profile").put("openid"));
        GoogleSignInAccount account = GoogleSignInAccount.zaa(json.toString());
        zzp.zzd(context).zzc(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        return new Intent()
                .putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }
}
