/* Stand-in for Firebase Realtime Database (see FirebaseDatabase): told of each change. */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
