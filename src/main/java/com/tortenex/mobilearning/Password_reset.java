/*
 * Collects an email address and submits it for a password reset. A click on the verify button
 * trims and checks the field, then calls requestPasswordReset. That method builds a k aimed at
 * ApiUrls.passwordResetUrl, with one callback for the reply and one for errors, and passes it to
 * v.d(this).a. A reply whose JSON "error" flag is false shows a non-cancelable dialog with the
 * server's message; any other parsed reply shows a toast.
 */
package com.tortenex.mobilearning;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.core.common.ApiUrls;
import app.core.common.PasswordResetDialogListener;

import b.b.k.l;
import b.t.v;

import d.b.b.q;
import d.b.b.u;
import d.b.b.w.k;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Password_reset extends l {
    public Button verifyButton;
    public EditText emailField;
    public ApiUrls api;
    /**
     * Created once in onCreate and shared by every reply, which sets its icon, texts and button
     * again before each show.
     */
    public AlertDialog.Builder dialogBuilder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_password_reset);
        this.api = new ApiUrls();
        this.dialogBuilder = new AlertDialog.Builder(this);
        this.emailField = findViewById(R.id.verifiemailtext);
        this.verifyButton = findViewById(R.id.verifibuttonid);
        this.verifyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Because of the trim, input made only of spaces counts as empty and stops here
                // with an inline error.
                String email = Password_reset.this.emailField.getText().toString().trim();
                if (email.isEmpty()) {
                    Password_reset.this.emailField.setError(" আপনার ইমেইলটি লিখুন । ");
                    Password_reset.this.emailField.requestFocus();
                    return;
                }
                Password_reset.this.requestPasswordReset(email);
            }
        });
    }

    public void requestPasswordReset(final String email) {
        k request = new k(1, this.api.passwordResetUrl, new q.b_2<String>() {
            public void a(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // getBoolean throws JSONException when "error" is missing, and the catch below
                    // only prints the trace, so nothing is shown in that case.
                    if (!object.getBoolean("error")) {
                        Password_reset.this.dialogBuilder.setIcon(R.drawable.worning3);
                        Password_reset.this.dialogBuilder.setMessage(object.getString("message"));
                        Password_reset.this.dialogBuilder.setTitle(" ধন্যবাদ ।... ");
                        // With cancel disabled, back and outside taps leave the dialog open until
                        // its positive button is pressed.
                        Password_reset.this.dialogBuilder.setCancelable(false);
                        Password_reset.this.dialogBuilder.setPositiveButton(" ওকে ", new PasswordResetDialogListener(this));
                        Password_reset.this.dialogBuilder.show();
                        return;
                    }
                    Toast.makeText(Password_reset.this, " কিছু একটু ভুল হচ্ছে ,আবার চেস্টা করুন। । ", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new q.a_2() {
            public void a(u error) {
                Toast.makeText(Password_reset.this, "" + error, Toast.LENGTH_SHORT).show();
            }
        }) {
            // Returns one "email" entry holding the final parameter captured by this anonymous
            // subclass.
            public Map<String, String> d() {
                HashMap<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };
        v.d(this).a(request);
    }
}
