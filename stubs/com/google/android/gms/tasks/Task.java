package com.google.android.gms.tasks;

import android.app.Activity;

/** Stand-in for Play services' Task: a call that has already completed, and succeeded. */
public class Task<T> {
    public boolean isSuccessful() {
        return true;
    }

    public Exception getException() {
        return null;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
