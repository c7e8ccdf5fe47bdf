package com.google.firebase.auth;

/** Stand-in for Firebase Auth's signed-in user; the app only tells it from null. */
public class FirebaseUser {
}
