/* Stand-in for Firebase Realtime Database (see FirebaseDatabase): the in-memory tree never fails. */
package com.google.firebase.database;

public class DatabaseError {
}
