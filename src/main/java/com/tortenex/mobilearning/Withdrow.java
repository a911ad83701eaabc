/*
 * Handles payout requests. onCreate shows an ad, loads the balance and resets the stored payment
 * method to Bkash; the two method handlers rewrite that preference and change the number hint.
 * paymentrequestsent checks that both inputs are filled, then shows the progress dialog and calls
 * requestPayout, which sends the stored method with the session credentials. All result dialogs
 * share one AlertDialog.Builder, so each use sets the icon, message, title and button again before
 * showing it.
 */
package com.tortenex.mobilearning;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import b.b.k.l;
import b.t.v;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import d.b.b.q;
import d.b.b.u;
import d.b.b.w.k;
import data.core.app.ApiUrls;
import data.core.app.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Withdrow extends l {

    public ProgressDialog progressDialog;
    public Button submitButton;
    public TextView balanceView;
    public TextView noticeView;
    public TextView methodView;
    public StartAppAd startAppAd;
    public AlertDialog.Builder dialogBuilder;
    public ApiUrls api;
    public SessionManager session;
    public EditText numberInput;
    public EditText amountInput;

    /**
     * paying_account and points are sent exactly as typed. The only checks are the emptiness tests
     * in paymentrequestsent, and no numeric check is made here.
     */
    public void requestPayout(final String paying_account, final String points) {

        // The method is read once, when the request is built, so switching methods while a request
        // is running does not change what is sent. Bkash is the fallback value.
        final String method =  session.getPreferences().getString("payment","Bkash");
        k stringRequest = new k(1, api.withdrawUrl,
                new q.b_2<String>() {
                    @Override
                    public void a(String response) {

                        try {
                            JSONObject obj = new JSONObject(response);
                            // Both branches dismiss the progress dialog and show the answer's
                            // message field. Only the error-false branch also reloads the balance.
                            if (!obj.getBoolean("error")) {
                                progressDialog.dismiss();
                                loadBalance();
                                dialogBuilder.setIcon(R.drawable.win2);
                                dialogBuilder.setMessage(obj.getString("message"));
                                dialogBuilder.setTitle(" ধন্যবাদ... !");
                                dialogBuilder.setCancelable(false);

                                dialogBuilder.setPositiveButton(
                                        "ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        });
                                dialogBuilder.show();
                            }else {
                                progressDialog.dismiss();
                                dialogBuilder.setIcon(R.drawable.worning3);
                                dialogBuilder.setMessage(obj.getString("message"));
                                dialogBuilder.setTitle(" দুঃখিত... !");
                                dialogBuilder.setCancelable(false);

                                dialogBuilder.setPositiveButton(
                                        "ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                            }
                                        });
                                dialogBuilder.show();
                            }

                        } catch (JSONException e) {
                            // An answer that is not JSON, or lacks the error or message field,
                            // only dismisses the dialog, and no message is shown.
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new q.a_2() {
                    @Override
                    public void a(u error) {
                        // On a network failure the error's text is shown, and this dialog's ok
                        // button closes the screen.
                        dialogBuilder.setIcon(R.drawable.worning3);
                        dialogBuilder.setMessage(error.toString());
                        dialogBuilder.setTitle(" Oops... !");
                        dialogBuilder.setCancelable(false);

                        dialogBuilder.setPositiveButton(
                                "ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        finish();
                                    }
                                });
                        dialogBuilder.show();
                    }
                }) {
            @Override
            public Map<String, String> d() {
                Map<String, String> params = new HashMap<>();
                params.put("email", session.getEmail());
                params.put("password", session.getPassword());
                params.put("fcm", session.getFcmToken());
                // The stored id is sent under the key ide, or the literal text null when it is
                // unset.
                params.put("ide", session.getPreferences().getString("id","null"));
                params.put("paying_account", paying_account);
                params.put("points", points);
                params.put("method", method);
                return params;
            }
        };
        v.d(this).a(stringRequest);
    }

    /**
     * Layout click handler that commits the chosen method under the payment key, which
     * requestPayout reads, and updates the label and number hint to match; flxiloadid does the
     * same for its method.
     */
    public void bkashid(View view) {
        this.session.getPreferences().edit().putString("payment", "Bkash").commit();
        methodView.setText(" পেমেন্ট ম্যাথড: বিকাশ  ");
        numberInput.setHint("বিকাশ নাম্বার দিন ।");
    }

    public void flxiloadid(View view) {
        this.session.getPreferences().edit().putString("payment", "Flxiload").commit();
        methodView.setText(" পেমেন্ট ম্যাথড: ফ্লাক্সিলোড  ");
        numberInput.setHint("মোবাইল নাম্বার দিন ।");
    }

    /**
     * Opens the payment history screen with the slide transition and leaves this screen on the
     * back stack.
     */
    public void lastpayment(View view) {

        startActivity(new Intent(Withdrow.this,LastPayment_Activity.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }
    @Override
    public void onBackPressed() {
        // The back event goes to StartAppAd first, then to the normal close.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad SDK is set up before the layout is inflated, and an ad is requested as the screen
        // opens.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        setContentView(R.layout.withdrow_activity);
        api = new ApiUrls();
        session = new SessionManager(this);
        startAppAd = new StartAppAd(this);
        startAppAd.showAd();
        numberInput = this.findViewById(R.id.paymentnumberid1);
        amountInput = this.findViewById(R.id.howmychpaymentid1);
        balanceView = this.findViewById(R.id.btv);
        methodView = this.findViewById(R.id.paymentmethoid);
        submitButton = this.findViewById(R.id.paymentrequestsent);
        noticeView = this.findViewById(R.id.paymentnoticeid);
        // The notice text comes from preferences key payn, defaulting to Null.
        noticeView.setText(session.getPreferences().getString("payn","Null"));
        dialogBuilder = new AlertDialog.Builder(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loding...");
        progressDialog.setCancelable(false);
        loadBalance();
        // Every time the screen opens, the method is reset to Bkash, whatever was chosen last
        // time; this matches the label and hint from the layout until a method button is tapped.
        this.session.getPreferences().edit().putString("payment", "Bkash").commit();
    }


    /**
     * Checks the inputs in order: an empty number is reported first, then an empty amount. Both
     * are trimmed, so entries made only of spaces count as empty.
     */
    public void paymentrequestsent(View view) {

        String paymentNumber = Withdrow.this.numberInput.getText().toString().trim();
        String howMuchPay = Withdrow.this.amountInput.getText().toString().trim();

        if (paymentNumber.isEmpty()) {
            numberInput.setError(" আপনার  নাম্বার দিন ।");
            numberInput.requestFocus();
        } else if (howMuchPay.isEmpty()) {
            amountInput.setError(" টাকার পরিমান দিন । ");
            amountInput.requestFocus();
        } else {
            progressDialog.show();
            requestPayout( paymentNumber,  howMuchPay);
        }
    }

    /**
     * Sends the same status request as the task screen but reads last_payment instead. The exact
     * word Claim enables the submit button; any other value becomes the disabled button's label.
     * Errors and malformed answers leave both views unchanged.
     */
    public void loadBalance() {

        k stringRequest = new k(1, api.statusUrl,
                new q.b_2<String>() {
                    @Override
                    public void a(String response) {

                        try {
                            JSONObject obj = new JSONObject(response);
                            if (!obj.getBoolean("error")) {
                                balanceView.setText(" ৳ " + obj.getString("poin") + " ");
                                if (obj.getString("last_payment").equals("Claim")){
                                    submitButton.setText(" এগিয়ে যান ");
                                    submitButton.setClickable(true);
                                }else {
                                    submitButton.setClickable(false);
                                    submitButton.setText(obj.getString("last_payment"));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new q.a_2() {
                    @Override
                    public void a(u error) {
                    }
                }) {
            @Override
            public Map<String, String> d() {
                Map<String, String> params = new HashMap<>();
                params.put("email", session.getEmail());
                params.put("password", session.getPassword());
                params.put("fcm", session.getFcmToken());
                return params;
            }
        };
        v.d(this).a(stringRequest);
    }

}
