package com.google.firebase.database;

/**
 * Replacement for the Firebase Realtime Database, a server that can't be had here. Its tree is
 * read from a JSON file at each query: the path in system property firebase.database, by default
 * stubs/database.json.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
