package com.google.firebase.database;

/** Part of the stubs/ replacement for the Firebase Realtime Database: the answer to a query. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
