/*
 * Validates a registration form and submits it. validateAndRegister checks the fields in a fixed
 * order and stops at the first failure, marking and focusing that field. Only when every check
 * passes does registerUser build a k aimed at ApiUrls.signupUrl, carrying the entered values and
 * the device's Android ID, and pass it to v.d(this).a. A JSON reply whose "error" flag is false
 * opens Login_Activity and finishes this screen; otherwise a non-cancelable dialog shows the
 * server's message.
 */
package com.tortenex.mobilearning;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import app.core.common.ApiUrls;
import app.core.common.SignupDialogListener;

import b.b.k.l;
import b.t.v;

import d.b.b.q;
import d.b.b.u;
import d.b.b.w.k;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Singup_Activity extends l {
    public Button registerButton;
    public EditText confirmPasswordField;
    public EditText emailField;
    public EditText passwordField;
    public EditText referCodeField;
    public ApiUrls api;
    public CheckBox termsCheckBox;
    public EditText usernameField;
    /**
     * Created once and reused by every failed reply, each of which sets its icon, texts and button
     * again before show.
     */
    public AlertDialog.Builder dialogBuilder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_singup);
        this.api = new ApiUrls();
        this.dialogBuilder = new AlertDialog.Builder(this);
        this.usernameField = findViewById(R.id.singupusernametextid);
        this.emailField = findViewById(R.id.singupemailtextid);
        this.passwordField = findViewById(R.id.password1);
        this.confirmPasswordField = findViewById(R.id.password2);
        this.termsCheckBox = findViewById(R.id.checkboxid);
        this.registerButton = findViewById(R.id.registerbuttonid);
        this.referCodeField = findViewById(R.id.refercode1);
        this.registerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Singup_Activity.this.validateAndRegister();
            }
        });
    }

    /**
     * The first failing rule wins, so an empty name is reported even when the email is also bad,
     * and the terms box is checked only after both passwords pass.
     */
    public void validateAndRegister() {
        String name = this.usernameField.getText().toString().trim();
        String email = this.emailField.getText().toString().trim();
        // Passwords are trimmed, so edge spaces don't count toward the six-character minimum: "
        // abc12 " becomes "abc12", which has length 5 and is rejected.
        String password = this.passwordField.getText().toString().trim();
        String confirmPassword = this.confirmPasswordField.getText().toString().trim();
        if (name.isEmpty()) {
            this.usernameField.setError(" আপনার নাম লিখুন ");
            this.usernameField.requestFocus();
        } else if (email.isEmpty()) {
            this.emailField.setError(" আপনার ইমেইল লিখুন  ");
            this.emailField.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            this.emailField.setError(" আপনার ইমেইল লিখুন  ");
            this.emailField.requestFocus();
        } else if (password.isEmpty()) {
            this.passwordField.setError(" আপনার পাসওয়ার্ড লিখুন  ");
            this.passwordField.requestFocus();
        } else if (password.length() < 6) {
            this.passwordField.setError("  কম পক্ষে ৬ টি সংখ্যার পাসওয়ার্ড লিখুন  ");
            this.passwordField.requestFocus();
        } else if (confirmPassword.isEmpty()) {
            this.confirmPasswordField.setError(" আপনার পাসওয়ার্ড লিখুন  ");
            this.confirmPasswordField.requestFocus();
        } else if (confirmPassword.length() < 6) {
            this.confirmPasswordField.setError("  কম পক্ষে ৬ টি সংখ্যার পাসওয়ার্ড লিখুন  ");
            this.confirmPasswordField.requestFocus();
        } else if (!confirmPassword.equals(password)) {
            this.confirmPasswordField.setError(" পাসওয়ার্ড মিলছে না  ");
            this.confirmPasswordField.requestFocus();
        } else if (!this.termsCheckBox.isChecked()) {
            Toast.makeText(this, " আমাদের নিয়ম নীতি গুলো মেনে নিন ।", Toast.LENGTH_SHORT).show();
        } else {
            // A refer code is required: an empty or all-space value sets an error on its field and
            // returns before anything is submitted.
            String referCode = this.referCodeField.getText().toString().trim();
            if (referCode.isEmpty()) {
                this.referCodeField.setError(" রেফার কোড লিখুন  ");
                this.referCodeField.requestFocus();
                return;
            }
            // Passes the trimmed email, password and name in the order registerUser declares them,
            // with the trimmed refer code last.
            registerUser(this.emailField.getText().toString().trim(), this.passwordField.getText().toString().trim(), this.usernameField.getText().toString().trim(), referCode);
        }
    }

    public void registerUser(final String email, final String password, final String name, final String referCode) {
        // The device's ANDROID_ID, read once per call and captured for the parameter map, where it
        // goes out under "fcmee".
        final String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        k request = new k(1, this.api.signupUrl, new q.b_2<String>() {
            public void a(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A false flag means success: after a toast, Login_Activity starts;
                    // overridePendingTransition must follow startActivity to apply to it, and
                    // finish keeps back from returning to this form.
                    if (!object.getBoolean("error")) {
                        Toast.makeText(Singup_Activity.this, " সফল হয়েছেন ধন্যবাদ  ", Toast.LENGTH_SHORT).show();
                        Singup_Activity.this.startActivity(new Intent(Singup_Activity.this, Login_Activity.class));
                        Singup_Activity.this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                        Singup_Activity.this.finish();
                        return;
                    }
                    Singup_Activity.this.dialogBuilder.setIcon(R.drawable.worning3);
                    Singup_Activity.this.dialogBuilder.setMessage(object.getString("message"));
                    Singup_Activity.this.dialogBuilder.setTitle(" Oops... !");
                    Singup_Activity.this.dialogBuilder.setCancelable(false);
                    Singup_Activity.this.dialogBuilder.setPositiveButton("ok", new SignupDialogListener(this));
                    Singup_Activity.this.dialogBuilder.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new q.a_2() {
            // String concatenation turns the error object into text, so the toast shows whatever
            // its toString returns.
            public void a(u error) {
                Toast.makeText(Singup_Activity.this, "" + error, Toast.LENGTH_SHORT).show();
            }
        }) {
            // Builds five entries from the captured final values under fixed keys; for example,
            // the name goes out as "fname" and the code as "refer".
            public Map<String, String> d() {
                HashMap<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("password", password);
                params.put("fcmee", androidId);
                params.put("fname", name);
                params.put("refer", referCode);
                return params;
            }
        };
        v.d(this).a(request);
    }
}
