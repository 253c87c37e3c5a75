/* Stand-in for Firebase Auth (see FirebaseAuth): a credential made from a Google id token. */
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
