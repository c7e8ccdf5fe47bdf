/*
 * Checks that the email and password fields are filled in, then signs in with FirebaseAuth. On
 * success it finishes, which returns to the screen that opened it. On failure it shows the
 * exception's message and stays open.
 */
package com.dorlafen.e_pariksha.authentication;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorlafen.e_pariksha.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/** Signs the user in with email and password, then goes back to the list. */
public class LoginActivity extends Activity {
    EditText email, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        email = findViewById(R.id.email);
        password = findViewById(R.id.password);

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    private void login() {
        // Both fields are trimmed, so input of only spaces counts as empty, and a password is sent
        // without its outer spaces.
        String mail = email.getText().toString().trim();
        String pass = password.getText().toString().trim();
        // The email is checked first; with both fields empty, only the email field shows the
        // error.
        if (mail.isEmpty()) {
            email.setError(getString(R.string.required));
            return;
        }
        if (pass.isEmpty()) {
            password.setError(getString(R.string.required));
            return;
        }

        FirebaseAuth.getInstance().signInWithEmailAndPassword(mail, pass)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            finish();
                        } else {
                            Toast.makeText(LoginActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
