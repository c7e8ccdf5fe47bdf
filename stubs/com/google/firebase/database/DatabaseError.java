package com.google.firebase.database;

/** Part of the stubs/ replacement for the Firebase Realtime Database: why a query failed. */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
