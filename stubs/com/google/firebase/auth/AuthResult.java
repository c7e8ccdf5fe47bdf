package com.google.firebase.auth;

/** Stand-in for the result of a Firebase Auth sign-in; the app reads nothing from it. */
public class AuthResult {
}
