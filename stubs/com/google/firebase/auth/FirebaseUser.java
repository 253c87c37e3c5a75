/* Stand-in for Firebase Auth (see FirebaseAuth): the signed-in user, known by its Google id token. */
package com.google.firebase.auth;

public class FirebaseUser {
    final String idToken;

    FirebaseUser(String idToken) {
        this.idToken = idToken;
    }
}
