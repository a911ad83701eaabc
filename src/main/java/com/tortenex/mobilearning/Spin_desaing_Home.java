/*
 * Shows four spin entries and a points balance, and lets a click through only when the stage
 * letter stored in UserSession matches that entry. onCreate finds the views, builds the listener
 * that stores the callback's d.a.a.k object into adSession, shows a loading dialog and calls
 * loadSpinStatus. onResume calls loadSpinStatus again, so the labels refresh each time the screen
 * returns. loadSpinStatus posts the stored credentials to appConfig.spinStatusUrl and, when the
 * JSON reply's error flag is false, writes the balance and each button's label and clickability.
 * Each click handler reads the stage at click time: "A", "B" and "C" open the first three spin
 * screens, any other value opens the fourth, and a mismatch shows showErrorDialog.
 */
package com.tortenex.mobilearning;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.common.data.AppConfig;
import app.common.data.UserSession;

import b.b.k.l;
import b.t.v;

import d.b.b.q;
import d.b.b.u;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Spin_desaing_Home extends l {
    /**
     * The buttons pair with stages "A", "B", "C" and any other value, in that order; pointsView
     * shows the "poin" field of the status reply.
     */
    public TextView spinButton1,spinButton2,spinButton3,spinButton4,pointsView;
    public ProgressDialog loadingDialog;
    public UserSession userSession;
    public AppConfig appConfig;
    /**
     * adSession starts null and is set only by adListener's callback, so onBackPressed and
     * onResume both check it for null first.
     */
    public d.a.a.k adSession;
    public d.a.a.l adListener;



    /**
     * Builds a non-cancelable dialog whose single button only closes it, so the user stays on this
     * screen after a blocked click.
     */
    public void showErrorDialog(String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setIcon(R.drawable.worning3);
        builder.setMessage(message);
        builder.setTitle( " Opp... !");

        builder.setCancelable(false);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();//closing the dialog box
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * super.onBackPressed is never called, so the default back handling does not run here; only
     * adSession.c(), when adSession is set, followed by e.a().
     */
    @Override
    public void onBackPressed() {
        if (adSession!=null){
            adSession.c();
        }

        e.a();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_desaing__home);
        appConfig =  new AppConfig();
        pointsView  =findViewById(R.id.btvx);
        spinButton1 = findViewById(R.id.spintextv1);
        spinButton2 = findViewById(R.id.spintextv2);
        spinButton3 = findViewById(R.id.spintextv3);
        spinButton4 = findViewById(R.id.spintextv4);

        // adListener does not exist yet at this point; it is first handed out in onResume, which
        // the activity lifecycle always runs after onCreate.
        d.a.a.b_2.a(this, appConfig.adAppId, appConfig.adPlacementId);
        adListener = new d.a.a.l() {
            @Override
            public void a(d.a.a.k adSession) {
                // The qualified this is needed because the callback parameter has the same name as
                // the field it is stored into.
                Spin_desaing_Home.this.adSession = adSession;

            }
        };

        userSession = new UserSession(this);

        // Only onCreate shows this dialog, but both response callbacks dismiss it, so the reply to
        // the onResume request finds it already hidden. Being cancelable lets the user close it
        // while a request is still pending.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(true);


        loadingDialog.show();

        // Together with the call in onResume, this sends two status requests on first launch.
        loadSpinStatus();
        // getCountry must not return null, because equals is called on it. The dialog does not
        // stop setup: the click listeners below are still attached.
        if(userSession.getCountry().equals("Bangladesh"))
        {
            showRegionBlockedDialog();
        }

        //spins
        spinButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stage is read again on every click rather than cached, so any later change
                // to the stored value applies on the next tap.
                if(userSession.getSpinStage().equals("A")) {
                    startActivity(new Intent(Spin_desaing_Home.this, Spin_Activity.class));
                    overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
                }
                else if(userSession.getSpinStage().equals("B")) {
                    showErrorDialog("আপনার এখন ২য় স্পিনে কাজ করার সময়। ।");
                }
                else if(userSession.getSpinStage().equals("C")) {
                    showErrorDialog("আপনার এখন ৩য় স্পিনে কাজ করার সময়। ।");
                }
                else {
                    showErrorDialog("আপনার এখন ৪র্থ  স্পিনে কাজ করার সময়। ।");
                }


            }
        });
        spinButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userSession.getSpinStage().equals("A")) {
                    showErrorDialog("আপনার এখন ১ম স্পিনে কাজ করার সময়।");
                }
                else if(userSession.getSpinStage().equals("B")) {
                    startActivity(new Intent(Spin_desaing_Home.this, Spin_Activity2.class));
                    overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
                }
                else if(userSession.getSpinStage().equals("C")) {
                    showErrorDialog("আপনার এখন ৩য় স্পিনে কাজ করার সময়। ।");
                }
                else {
                    showErrorDialog("আপনার এখন ৪র্থ  স্পিনে কাজ করার সময়। ।");
                }

            }
        });


        spinButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(userSession.getSpinStage().equals("A")) {
                    showErrorDialog("আপনার এখন ১ম স্পিনে কাজ করার সময়।");
                }
                else if(userSession.getSpinStage().equals("B")) {
                    showErrorDialog("আপনার এখন ২য় স্পিনে কাজ করার সময়।");
                }

                else if(userSession.getSpinStage().equals("C")) {
                    startActivity(new Intent(Spin_desaing_Home.this, Spin_Activity_3.class));
                    overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
                }
                else {
                    showErrorDialog("আপনার এখন ৪র্থ  স্পিনে কাজ করার সময়। ।");
                }

            }
        });




        spinButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(userSession.getSpinStage().equals("A")) {
                    showErrorDialog("আপনার এখন ১ম স্পিনে কাজ করার সময়।");
                }
                else if(userSession.getSpinStage().equals("B")) {
                    showErrorDialog("আপনার এখন ২য় স্পিনে কাজ করার সময়।");
                }

                else if(userSession.getSpinStage().equals("C")) {
                    showErrorDialog("আপনার এখন ৩য় স্পিনে কাজ করার সময়। ।");
                }
                else {


                    // For example, a stored stage of "D" falls through all three checks and opens
                    // Spin_Activity4.
                    startActivity(new Intent(Spin_desaing_Home.this, Spin_Activity4.class));
                    overridePendingTransition(R.anim.slide_left,R.anim.slide_right);

                }

            }
        });





    }


    @Override
    public void onResume() {
        // Calls the placement method again when no adSession has arrived yet or when adSession.b()
        // returns true; otherwise the existing adSession is kept.
        if(adSession == null || adSession.b()) {

            d.a.a.b_2.a(appConfig.adPlacementId,adListener);
        }
        loadSpinStatus();
        super.onResume();
    }



    /**
     * The labels and balance change only on a successful reply. A failed request changes nothing
     * except dismissing the loading dialog and showing a toast.
     */
    public void loadSpinStatus(){

        d.b.b.w.k spinstatus = new d.b.b.w.k(1, appConfig.spinStatusUrl, new q.b_2<String>() {
            @Override
            public void a(String response) {


                loadingDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    // If "error" is true, nothing is updated and no message is shown. If the key
                    // is missing, a JSONException is thrown, caught below, and the previous labels
                    // are left in place.
                    if(!json.getBoolean("error")){


                        pointsView.setText(" ৳ "+json.getString("poin")+" ");




                        // The same rule applies to all four fields: an exact "Claim" gives the
                        // "spin" label and makes the button clickable, while any other string
                        // becomes the label and disables clicks. For example, if last_sp_clm2
                        // holds "02:15:00", button 2 shows that text and ignores taps.
                        if(json.getString("last_sp_clm1").equals("Claim")) {
                            spinButton1.setText(" স্পিন করুন ");
                            spinButton1.setClickable(true);
                        }
                        else
                        {
                            // This disabling holds only while no listener is attached afterwards,
                            // because setOnClickListener makes a view clickable again.
                            spinButton1.setClickable(false);
                            spinButton1.setText(json.getString("last_sp_clm1"));
                        }


                        if(json.getString("last_sp_clm2").equals("Claim")) {
                            spinButton2.setText(" স্পিন করুন ");
                            spinButton2.setClickable(true);
                        }
                        else
                        {
                            spinButton2.setClickable(false);
                            spinButton2.setText(json.getString("last_sp_clm2"));
                        }


                        if(json.getString("last_sp_clm3").equals("Claim")) {
                            spinButton3.setText(" স্পিন করুন ");
                            spinButton3.setClickable(true);
                        }
                        else
                        {
                            spinButton3.setClickable(false);
                            spinButton3.setText(json.getString("last_sp_clm3"));
                        }


                        if(json.getString("last_sp_clm4").equals("Claim")) {
                            spinButton4.setText(" স্পিন করুন ");
                            spinButton4.setClickable(true);
                        }
                        else
                        {
                            spinButton4.setClickable(false);
                            spinButton4.setText(json.getString("last_sp_clm4"));
                        }



                    }

                } catch (JSONException e) {

                    // A malformed reply is only logged, and the dialog has already been dismissed
                    // above, so the screen stays as it was.
                    e.printStackTrace();

                }
            }
        }, new q.a_2() {
            @Override
            public void a(u error) {
                loadingDialog.dismiss();
                // The error's string form is shown as a long toast; the request is not retried.
                Toast.makeText(getApplicationContext(), "" + error, Toast.LENGTH_LONG).show();

            }
        }) {

            @Override
            public Map<String, String> d() {
                // d() supplies the request's form fields: the email, password and FCM token read
                // from UserSession each time the request is built.
                Map<String, String> params = new HashMap<>();
                params.put("email",userSession.getEmail());
                params.put("password", userSession.getPassword());
                params.put("fcm", userSession.getFcmToken());
                return params;
            }

        };


//        Execute and store the requests
        v.d(this).a(spinstatus);

    }

    /**
     * Shown at startup when the stored country is exactly "Bangladesh"; its button only closes the
     * dialog.
     */
    public void showRegionBlockedDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setIcon(R.drawable.worning3);
        builder.setMessage(" স্পিনের কাজ   বাংলাদেশ থেকে সম্পুন্ন করা যাবে না । ভিপিএন ব্যাবহার করে কাজ করুন । .");
        builder.setTitle( " দুঃখিত .... !");

        builder.setCancelable(false);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();//closing the dialog box
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Has the public void (View) shape that a layout onClick attribute needs, and nothing in this
     * class calls it. The transition is set before finish() so the exit uses those animations.
     */
    public void spbackbuttonid(View view) {
        overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
        finish();
    }
}
