/*
 * Checks that a password of only spaces is trimmed to empty and stops the login with the
 * "Required" error. FirebaseAuth here signs in anyone it is asked to, so a null current user
 * proves sign-in was never called.
 */
package com.dorlafen.e_pariksha.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.dorlafen.e_pariksha.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyPasswordSignsNobodyIn() {
        // The static FirebaseAuth keeps sign-ins from earlier tests.
        FirebaseAuth.getInstance().signOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText("a@b.c");
        EditText password = activity.findViewById(R.id.password);
        password.setText("  ");
        activity.findViewById(R.id.login).performClick();

        assertEquals("Required", password.getError().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(activity.isFinishing());
    }
}
